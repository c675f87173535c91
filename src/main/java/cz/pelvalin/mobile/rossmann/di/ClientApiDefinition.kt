/*
 * Koin provider that creates a ClientApi proxy from the Retrofit instance bound under
 * ApiType.AUTHENTICATED, so every ClientApi call runs through that Retrofit's client and
 * converters.
 */
package cz.pelvalin.mobile.rossmann.di

import app.network.api.ClientApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ClientApiDefinition : (Scope, ParametersHolder) -> ClientApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientApi {
        val retrofit = scope.get<Retrofit>(named(ApiType.AUTHENTICATED))
        return retrofit.create(ClientApi::class.java)
    }
}
