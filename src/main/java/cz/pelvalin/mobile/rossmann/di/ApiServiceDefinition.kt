/*
 * Builds a client through OkHttpClientFactory from the scope's Qc.b_2, provideHttpOptions and an
 * AuthorizationInterceptor that reads the () -> String found in the scope.
 */
package cz.pelvalin.mobile.rossmann.di

import httpclient.OkHttpClientFactory
import interceptors.AuthorizationInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiServiceDefinition : (Scope, ParametersHolder) -> Qc.x_2 {

    override fun invoke(scope: Scope, params: ParametersHolder): Qc.x_2 = OkHttpClientFactory.create(
            scope.get<Qc.b_2>(),
            provideHttpOptions(scope),
            listOf(AuthorizationInterceptor(scope.get<() -> String>()))
        )

}
