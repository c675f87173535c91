/*
 * Builds a CatalogApi from the graph's HttpClient, in the shape Koin expects for a definition,
 * with one shared instance kept in the companion for registration.
 */
package cz.pelvalin.mobile.rossmann.di

import api.CatalogApi
import cz.pelvalin.mobile.rossmann.shopapi.impl.prod.CatalogApiImpl
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CatalogApiDefinition : Function2<Scope, ParametersHolder, CatalogApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): CatalogApi {
        // Lookup parameters are ignored, and the HttpClient must already be registered or this
        // call throws.
        return CatalogApiImpl(scope.get<HttpClient>())
    }

    companion object {
        val instance = CatalogApiDefinition()
    }
}
