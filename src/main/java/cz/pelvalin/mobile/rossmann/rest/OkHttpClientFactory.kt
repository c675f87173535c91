package cz.pelvalin.mobile.rossmann.rest

import okhttp3.Cache
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal class OkHttpClientFactory(
    private val cache: Cache?,
    private val interceptors: List<Interceptor>,
    private val networkInterceptors: List<Interceptor>,
    private val authenticator: Authenticator? = null
) {
    /**
     * Timeouts are 30, 30 and 45 seconds. The cache and the authenticator are set only when
     * given, and interceptors are added in list order.
     */
    fun build(): OkHttpClient = with(
        OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(45, TimeUnit.SECONDS)
    ) {
        cache?.let { cache(it) }
        interceptors.forEach { addInterceptor(it) }
        networkInterceptors.forEach { addNetworkInterceptor(it) }
        // Answers a 401 with a request carrying a fresh token, when one is given.
        authenticator?.let { authenticator(it) }
        build()
    }
}
