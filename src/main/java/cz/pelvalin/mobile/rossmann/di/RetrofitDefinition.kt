/*
 * Koin provider that assembles a Retrofit instance through RetrofitFactory.build from a fixed base
 * URL passed through backendUrl, the OkHttpClient bound under ApiType.AUTHENTICATED and
 * getConverterFactories. Resolving it fails unless that client is bound under that qualifier.
 */
package cz.pelvalin.mobile.rossmann.di

import app.network.api.RetrofitFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitDefinition : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        return RetrofitFactory.build(
            backendUrl("https://mbe.drugstore.example/"),
            scope.get<OkHttpClient>(named(ApiType.AUTHENTICATED)),
            getConverterFactories()
        )
    }
}
