/*
 * Adapts Firebase Performance to the app's Tracker. startTrace creates and starts a trace named
 * after the request and returns it wrapped in a session, which endTrace later stops.
 */
package performance.trace

import app.tracing.TraceRequest
import app.tracing.TraceSession
import app.tracing.Tracker
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance

class FirebaseTraceProvider(private val fp: FirebasePerformance) : Tracker {

    override fun startTrace(trace: TraceRequest): TraceSession {
        val performanceTrace = fp.newTrace(trace.name)

        performanceTrace.start()

        return FirebaseTrace(performanceTrace)
    }

    override fun endTrace(ongoingTrace: TraceSession) {
        // Sessions not started by this provider are ignored
        val firebaseTrace = ongoingTrace as? FirebaseTrace ?: return

        firebaseTrace.trace.stop()
    }

    /**
     * Being private, it can be created only by this provider, which is how endTrace tells its own
     * sessions apart.
     */
    private data class FirebaseTrace(val trace: Trace) : TraceSession {
        override fun toString(): String = "FirebasePerformanceTrace(trace=$trace)"
    }
}
