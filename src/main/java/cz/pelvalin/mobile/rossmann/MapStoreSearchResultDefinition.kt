/*
 * Builds MapStoreSearchResult for Koin by resolving its one constructor dependency from the
 * calling scope; params is never read, so any holder, even an empty one, works.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.MapStoreSearchResult
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MapStoreSearchResultDefinition : (Scope, ParametersHolder) -> MapStoreSearchResult {

    companion object {
        val definition = MapStoreSearchResultDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): MapStoreSearchResult {
        return MapStoreSearchResult(
            get()
        )
    }
}
