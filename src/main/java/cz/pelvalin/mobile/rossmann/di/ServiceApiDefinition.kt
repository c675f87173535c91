/*
 * Koin provider that builds an OkHttpClient through RetrofitFactory.buildApi with only the scope's
 * plugins.
 */
package cz.pelvalin.mobile.rossmann.di

import app.network.api.RetrofitFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceApiDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // The null Authenticator and the empty interceptor list set this client apart from the one
        // AuthClientApiDefinition builds.
        return RetrofitFactory

            .buildApi(
                null,
                scope.getAllPlugins(),
                emptyList()
            )
    }
}
