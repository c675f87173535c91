/*
 * Koin provider that returns AccessTokenSupplier as a () -> String? function, so consumers read
 * the current token on each call.
 */
package cz.pelvalin.mobile.rossmann.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenSupplierDefinition : (Scope, ParametersHolder) -> () -> String? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): () -> String? {
        return AccessTokenSupplier
    }
}
