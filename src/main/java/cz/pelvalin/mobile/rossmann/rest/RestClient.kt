/*
 * Builds Ktor HTTP clients on top of a preconfigured OkHttp client. defaultHttpClient sets the
 * base URL, JSON handling, and an optional token interceptor, cache and authenticator.
 * basicAuthHttpClient derives a copy with basic authentication added.
 */
package cz.pelvalin.mobile.rossmann.rest

import okhttp3.Cache
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BasicAuthCredentials
import io.ktor.client.plugins.auth.providers.basic
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import app.network.interceptors.AuthTokenInterceptor
import okhttp3.Authenticator
import okhttp3.Interceptor

internal fun basicAuthHttpClient(
    baseUrl: String,
    user: String,
    pass: String,
    interceptors: List<Interceptor>
): HttpClient = defaultHttpClient(baseUrl, interceptors = interceptors).config {
    Auth {
        basic {
            credentials { BasicAuthCredentials(user, pass) }
        }
    }
}

internal fun defaultHttpClient(
    baseUrl: String,
    tokenProvider: (() -> String?)? = null,
    cache: Cache? = null,
    interceptors: List<Interceptor>,
    serializersModule: SerializersModule? = null,
    classDiscriminator: String? = null,
    authenticator: Authenticator? = null
): HttpClient = HttpClient(OkHttp) {
    engine {
        // The token interceptor is added as a network interceptor only when tokenProvider is
        // given. Caller interceptors go in as application interceptors.
        preconfigured = OkHttpClientFactory(
            cache = cache,
            interceptors = interceptors,
            networkInterceptors = if (tokenProvider != null) listOf(AuthTokenInterceptor(tokenProvider)) else emptyList(),
            authenticator = authenticator
        ).build()
    }
    defaultRequest {
        url(baseUrl)
    }
    install(ContentNegotiation) {
        // expectSuccess resolves to the outer client config, so any non-2xx response makes a call
        // throw, not just JSON calls.
        expectSuccess = true
        json(
            Json {
                ignoreUnknownKeys = true
                // Both values must be given for either to apply. One alone is ignored, and the
                // default settings stay.
                if (serializersModule != null && classDiscriminator != null) {
                    this.serializersModule = serializersModule
                    this.classDiscriminator = classDiscriminator
                }
            }
        )
    }
}
