/*
 * Koin factory for StoreResultSelector, which receives two observers: one for search-store results
 * and one for list-of-stores results. Both are resolved with the same delivery service id, so the
 * selector's two sources concern one service.
 */
package cz.pelvalin.mobile.rossmann

import app.storelist.StoreResultSelector
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveListOfStoresResult
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveSearchStoresResult
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object StoreResultSelectorDefinition : (Scope, ParametersHolder) -> StoreResultSelector {
    override fun invoke(scope: Scope, params: ParametersHolder): StoreResultSelector {
        // The id is forwarded unchanged to both observer lookups.
        val (deliveryServiceId: String) = params
        return StoreResultSelector(
            observeSearchStoresResult = scope.get<ObserveSearchStoresResult>(parameters = {parametersOf(deliveryServiceId)}),
            observeListOfStoresResult = scope.get<ObserveListOfStoresResult>(parameters = {parametersOf(deliveryServiceId)}),
        )
    }
}
