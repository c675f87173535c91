/*
 * Koin provider that supplies the TokenStorage as a KTorAuthApi built on the HttpClient bound
 * under the "basicAuth" qualifier, plus a fixed client identifier. Resolution fails unless an
 * HttpClient is bound with exactly that name.
 */
package cz.pelvalin.mobile.rossmann.di

import auth.TokenStorage
import cz.pelvalin.mobile.rossmann.rest.api.auth.KTorAuthApi
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object AuthApiDefinition : (Scope, ParametersHolder) -> TokenStorage {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenStorage {
        return KTorAuthApi(
            scope.get<HttpClient>(named("basicAuth")),
            "<client-id>"

        )
    }
}
