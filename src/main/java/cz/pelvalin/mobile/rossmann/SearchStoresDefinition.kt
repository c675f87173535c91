/*
 * Koin factory for SearchStores. Unlike GetListOfStores, it resolves an ItemListRepository rather
 * than an ItemRepository for the caller's delivery service id, and adds a MapStoreSearchResult
 * from the scope.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.MapStoreSearchResult
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.SearchStores
import data.loaders.ItemListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object SearchStoresDefinition : (Scope, ParametersHolder) -> SearchStores {

    override fun invoke(scope: Scope, params: ParametersHolder): SearchStores {
        // Only the repository lookup receives the id; MapStoreSearchResult is resolved without
        // parameters.
        val (deliveryServiceId: String) = params
        return SearchStores(
            repository = scope.get<ItemListRepository>(parameters = { parametersOf(deliveryServiceId) }),
            mapStoreSearchResult = scope.get<MapStoreSearchResult>()
        )
    }

}
