package app.network.api

import cz.pelvalin.mobile.rossmann.rest.OkHttpClientFactory
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds the club REST clients: the OkHttp client (plugins as interceptors, the token interceptor
 * as a network interceptor, the authenticator that refreshes on 401) and the Retrofit on top.
 */
object RetrofitFactory {

    fun build(baseUrl: String, client: OkHttpClient, converterFactories: List<Converter.Factory>): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(AsyncResultCallAdapterFactory)
            .apply { converterFactories.forEach { addConverterFactory(it) } }
            .build()

    fun buildApi(
        authenticator: Authenticator?,
        plugins: List<Interceptor>,
        networkInterceptors: List<Interceptor>,
    ): OkHttpClient {
        val client = OkHttpClientFactory(null, plugins, networkInterceptors).build()
        return authenticator?.let { client.newBuilder().authenticator(it).build() } ?: client
    }
}
