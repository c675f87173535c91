package app.tracing

/** A trace to start, named as the performance tool shows it. */
class TraceRequest(val name: String)
