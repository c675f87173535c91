/*
 * Lets the request run first, then calls every registered callback whose matcher accepts the
 * response status code. The response is returned unchanged.
 */
package app.network.statuscode

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Allows to set up callbacks for matching [StatusCodeMatcher]s.
 */
class StatusCodeInterceptor : Interceptor {
    /**
     * Insertion-ordered, so callbacks fire in registration order; adding an equal matcher again
     * replaces its earlier callback.
     */
    private val callbacks: MutableMap<StatusCodeMatcher, StatusCodeCallback> = LinkedHashMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val statusCode = response.code
        callbacks.forEach { (statusCodeSet, callback) ->
            if (statusCodeSet.matchesStatusCode(statusCode)) {
                callback.onStatusCode(statusCode)
            }
        }
        return response
    }

    fun addCallback(statusCodeSet: StatusCodeMatcher, callback: StatusCodeCallback) {
        callbacks[statusCodeSet] = callback
    }
}
