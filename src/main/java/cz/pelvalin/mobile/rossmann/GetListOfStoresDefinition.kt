/*
 * Koin factory for GetListOfStores. It pairs an ItemRepository bound to the caller's delivery
 * service id with a MapStoreSearchResult resolved from the scope.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.GetListOfStores
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.MapStoreSearchResult
import data.loaders.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object GetListOfStoresDefinition : (Scope, ParametersHolder) -> GetListOfStores {

    override fun invoke(scope: Scope, params: ParametersHolder): GetListOfStores {
        // The id must be the first parameter, as a String, and is forwarded unchanged to the
        // ItemRepository lookup. MapStoreSearchResult gets no parameters.
        val (deliveryServiceId: String) = params
        return GetListOfStores(
            repository = scope.get<ItemRepository>(parameters = { parametersOf(deliveryServiceId) }),
            mapStoreSearchResult = scope.get<MapStoreSearchResult>()
        )
    }

}
