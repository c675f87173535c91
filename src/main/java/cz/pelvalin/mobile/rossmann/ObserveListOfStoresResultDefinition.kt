/*
 * Koin factory for ObserveListOfStoresResult. It combines an ItemRepository resolved for the
 * caller's delivery service id with a MapStoreSearchResult fetched without parameters.
 * StoreResultSelectorDefinition requests it with the id it received.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.MapStoreSearchResult
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveListOfStoresResult
import data.loaders.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object ObserveListOfStoresResultDefinition : (Scope, ParametersHolder) -> ObserveListOfStoresResult {

    override fun invoke(scope: Scope, params: ParametersHolder): ObserveListOfStoresResult {
        // The delivery service id must be the first parameter, as a String.
        val (deliveryServiceId: String) = params
        return ObserveListOfStoresResult(
            repository = scope.get<ItemRepository>(parameters = { parametersOf(deliveryServiceId) }),
            mapStoreSearchResult = scope.get<MapStoreSearchResult>()
        )
    }

}
