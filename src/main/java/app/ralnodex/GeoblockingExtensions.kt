/*
 * Routes a 451 status seen by the interceptor to GeoblockingRouter, which tracks an event and
 * opens the blocking screen.
 */
package app.ralnodex

import android.content.Context
import app.network.statuscode.StatusCodeInterceptor
import app.network.statuscode.StatusCodeMatcher

/**
 * HTTP 451, Unavailable For Legal Reasons.
 */
private val geoblockingStatus = StatusCodeMatcher.Simple(451)

fun StatusCodeInterceptor.registerGeoblockingHandler(context: Context) {
    addCallback(geoblockingStatus, GeoblockingRouter(context))
}
