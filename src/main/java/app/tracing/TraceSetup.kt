package app.tracing

import performance.trace.FirebaseTraceProvider
import qa.e_2

/**
 * This replaces any tracker already set on TraceRouter, so the last call wins.
 */
fun TraceRouter.installTracker() {
    setTracker(FirebaseTraceProvider(e_2.c()))
}
