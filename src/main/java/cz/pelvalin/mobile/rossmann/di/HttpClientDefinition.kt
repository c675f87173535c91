/*
 * Koin provider that builds a Ktor HttpClient via basicAuthHttpClient from a fixed base URL passed
 * through backendUrl, a client id and secret, and the scope's plugins. It takes plugins from
 * getPlugins, not getAllPlugins as the OkHttp providers do.
 */
package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.rest.basicAuthHttpClient
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientDefinition : (Scope, ParametersHolder) -> HttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpClient {
        return basicAuthHttpClient(
            backendUrl("https://oauth.drugstore.example/"),
            "<client-id>",
            "<client-secret>",
            scope.getPlugins()
        )
    }
}
