package app.tracing

/** A running trace, handed back to [Tracker.endTrace] to stop it. */
interface TraceSession
