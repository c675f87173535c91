/*
 * Koin provider that builds the authenticated OkHttpClient through RetrofitFactory.buildApi,
 * passing the registered Authenticator, all plugins from the scope and one AuthTokenInterceptor.
 * Koin resolves the interceptor's constructor argument by its parameter type.
 */
package cz.pelvalin.mobile.rossmann.di

import app.network.interceptors.AuthTokenInterceptor
import app.network.api.RetrofitFactory
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthClientApiDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        return RetrofitFactory.buildApi(
            scope.get(Authenticator::class),
            scope.getAllPlugins(),
            listOf(AuthTokenInterceptor(scope.get())),
        )
    }
}
