/*
 * Forwards every trace start and end to the tracker given to setTracker; calling either one before
 * setTracker throws, because tracker is lateinit.
 */
package app.tracing

/** Singleton holder of implementation of Tracker. */
object TraceRouter : Tracker {

    private lateinit var tracker: Tracker

    override fun startTrace(requestContext: TraceRequest): TraceSession = tracker.startTrace(requestContext)

    override fun endTrace(session: TraceSession) = tracker.endTrace(session)

    fun setTracker(traceRouter: Tracker) {
        tracker = traceRouter
    }
}
