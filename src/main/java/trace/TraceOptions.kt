package trace

import app.tracing.TraceRequest

/** The trace started when the homepage loads its modules. */
object TraceOptions {
    fun defaults() = TraceRequest("homepage_load")
}
