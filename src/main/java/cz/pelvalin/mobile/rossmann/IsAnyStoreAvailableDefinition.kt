/*
 * Builds IsAnyStoreAvailable for Koin with its single dependency resolved from the calling scope
 * by the constructor's parameter type; params is never read, so callers need supply no parameters.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.IsAnyStoreAvailable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsAnyStoreAvailableDefinition : (Scope, ParametersHolder) -> IsAnyStoreAvailable {

    companion object {
        val definition = IsAnyStoreAvailableDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): IsAnyStoreAvailable {
        return IsAnyStoreAvailable(
            get()
        )
    }
}
