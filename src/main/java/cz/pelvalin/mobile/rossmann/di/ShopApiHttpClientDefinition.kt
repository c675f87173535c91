/*
 * Builds the shop API Ktor client from the scope. A token supplier and an OkHttp Authenticator are
 * fetched from Koin and passed to createShopApiClient, together with a fixed base address, country
 * code, locale and the scope's plugins.
 */
package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.shopapi.createShopApiClient
import io.ktor.client.HttpClient
import okhttp3.Authenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ShopApiHttpClientDefinition : Function2<Scope, ParametersHolder, HttpClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): HttpClient {
        // Both lookups need the networking definitions in the same graph, or resolution fails here.
        val tokenSupplier = scope.get<() -> String?>()
        val authenticator = scope.get<Authenticator>()
        // Arguments are positional: address, then country, then locale. The token is passed as a
        // function, so its value is read whenever it is invoked rather than fixed here.
        return createShopApiClient(
            "https://shopapi.retailer.example/shopapi/",
            "CZ",
            "cs_CZ",
            scope.getPlugins(),
            tokenSupplier,
            authenticator,
        )
    }

    companion object {
        val instance = ShopApiHttpClientDefinition()
    }
}
