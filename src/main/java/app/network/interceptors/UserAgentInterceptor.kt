/*
 * Sets each request's User-Agent to "Android/" followed by the app version passed in at
 * construction.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(private val appVersion: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        setUserAgent(builder, appVersion)
        return chain.proceed(builder.build())
    }

    companion object {
        fun setUserAgent(requestBuilder: Request.Builder, value: String) {
            // header() replaces any User-Agent already on the request; for example, version "3.2"
            // yields "Android/3.2".
            requestBuilder.header("User-Agent", "Android/$value")
        }
    }
}
