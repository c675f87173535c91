/*
 * Koin definition that ignores its parameters and always returns the BearerTokenProvider object as
 * the () -> String.
 */
package cz.pelvalin.mobile.rossmann.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BearerTokenDefinition : Function2<Scope, ParametersHolder, Function0<String>> {

    override fun invoke(scope: Scope, params: ParametersHolder): Function0<String> = BearerTokenProvider
}
