/*
 * Adds a bearer Authorization header to each request when the token provider yields a token, and
 * otherwise sends the request unchanged.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthTokenInterceptor(
    private val tokenProvider: () -> String?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // The provider is called on every request, so a changed token applies to the next call.
        val token = buildBearerValue(tokenProvider())
        if (token != null) {
            setAuthorization(builder, token)
        }
        return chain.proceed(builder.build())
    }

    companion object {
        fun setAuthorization(requestBuilder: Request.Builder, value: String) {
            // header() replaces any Authorization value already set rather than adding a second
            // one.
            requestBuilder.header("Authorization", value)
        }

        fun getAuthorizationHeader(request: Request?): String? {
            return request?.header("Authorization")
        }

        /**
         * For example "abc" becomes "Bearer abc", and null stays null.
         */
        fun buildBearerValue(token: String?): String? {
            return token?.let { "Bearer $it" }
        }
    }
}
