package app.network.statuscode

/**
 * Called by [StatusCodeInterceptor] for a response whose status code a registered matcher accepts.
 */
interface StatusCodeCallback {
    fun onStatusCode(code: Int)
}
