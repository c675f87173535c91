/*
 * Installs a Firebase Performance trace provider as the tracker that TraceRouter forwards to.
 */
package app.tracing

import performance.trace.FirebaseTraceProvider
import com.google.firebase.perf.FirebasePerformance

fun TraceRouter.installTracker() {
    setTracker(FirebaseTraceProvider(FirebasePerformance.getInstance()))
}
