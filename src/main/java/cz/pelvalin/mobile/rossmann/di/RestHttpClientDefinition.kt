/*
 * Builds the general Ktor HttpClient as a Koin definition function, setting its login address
 * through backendUrl and adding modules taken from the calling scope.
 */
package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.rest.createHttpClient
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RestHttpClientDefinition : Function2<Scope, ParametersHolder, HttpClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): HttpClient {
        // Every invocation creates a new client, so reuse depends only on how this definition is
        // registered.
        return createHttpClient(
            loginUrl = backendUrl("https://login.retailer.example"),
            additionalModules = libModules(scope),
        )
    }

    companion object {
        val instance = RestHttpClientDefinition()
    }
}
