/*
 * Asks servers for JSON by adding an Accept header to each request.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class AcceptJsonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so any Accept value already present stays.
        val request = chain.request().newBuilder()
            .addHeader("Accept", "application/json")
            .build()

        return chain.proceed(request)
    }
}
