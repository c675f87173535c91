package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.IsAnyStoreAvailable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsAnyStoreAvailableDefinition : (Scope, ParametersHolder) -> IsAnyStoreAvailable {

    companion object {
        val definition = IsAnyStoreAvailableDefinition()
    }

    override operator fun invoke(p1: Scope, p2: ParametersHolder) = p1.definition(p2)

    /**
     * Takes no parameters, and any holder passed in is ignored. Its single dependency is resolved
     * from the scope.
     */
    private fun Scope.definition(p: ParametersHolder): IsAnyStoreAvailable {
        return IsAnyStoreAvailable(
            get()
        )
    }
}
