package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.shopapi.createShopApiClient
import io.ktor.client.HttpClient
import okhttp3.Authenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The shape matches a Koin definition lambda, and the shared instance is reused. Resolution
 * parameters are ignored.
 */
internal class ShopApiHttpClientDefinition : Function2<Scope, ParametersHolder, HttpClient> {
    override fun invoke(scope: Scope, it: ParametersHolder): HttpClient {
        // Both lookups need libNetwork's definitions in the same graph, or resolution fails here.
        val callback = scope.get<() -> Unit>()
        val authenticator = scope.get<Authenticator>()
        return createShopApiClient(
            "https://shopapi.retailer.example/shopapi/",
            "CZ",
            "cs_CZ",
            libModules(scope),
            callback,
            authenticator,
            true,
        )
    }

    companion object {
        val instance = ShopApiHttpClientDefinition()
    }
}
