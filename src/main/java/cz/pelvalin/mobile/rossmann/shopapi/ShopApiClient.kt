/*
 * Builds the Ktor client for the shop API on top of the shared default client, which receives the
 * resolved backend URL, token provider, interceptors and authenticator. The configuration is then
 * extended so every request sends JSON with market and language headers, and kotlinx JSON decodes
 * the bodies.
 */
package cz.pelvalin.mobile.rossmann.shopapi

import cz.pelvalin.mobile.rossmann.di.backendUrl
import cz.pelvalin.mobile.rossmann.rest.defaultHttpClient
import cz.pelvalin.mobile.rossmann.shopapi.impl.json.createShopApiJson
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import okhttp3.Authenticator
import okhttp3.Interceptor

internal fun createShopApiClient(
    baseUrl: String,
    market: String,
    language: String,
    interceptors: List<Interceptor>,
    tokenProvider: (() -> String?)?,
    authenticator: Authenticator?
): HttpClient {
    return defaultHttpClient(
        baseUrl = backendUrl(baseUrl),
        tokenProvider = tokenProvider,
        interceptors = interceptors,
        authenticator = authenticator
    ).config {
        // With this set, Ktor throws on non-2xx responses instead of returning them, so callers
        // handle errors as exceptions.
        expectSuccess = true

        installDefaultRequest(market = market, language = language)

        install(ContentNegotiation) {
            json(createShopApiJson())
        }
    }
}

internal fun HttpClientConfig<*>.installDefaultRequest(
    market: String,
    language: String
) {
    // Applied to every request this client sends, unless a request sets its own values.
    defaultRequest {
        contentType(ContentType.Application.Json)
        header("ESH-Market", market)
        header("ESH-Language", language)
    }
}
