/*
 * Sets the contract for opening a trace session from a request and later closing that session.
 */
package app.tracing

interface Tracker {

    fun startTrace(requestContext: TraceRequest): TraceSession

    fun endTrace(session: TraceSession)
}
