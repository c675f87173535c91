/*
 * Koin factory for StoreListPageLoader. It wires a ListLoader as the list-of-stores pager and a
 * DetailLoader as the search pager. Both are resolved with the same delivery service id the caller
 * passed.
 */
package cz.pelvalin.mobile.rossmann

import app.storelist.StoreListPageLoader
import data.loaders.DetailLoader
import data.loaders.ListLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object StoreListPageLoaderDefinition : (Scope, ParametersHolder) -> StoreListPageLoader{
    override fun invoke(scope: Scope, params: ParametersHolder): StoreListPageLoader {
        // The delivery service id must be the first parameter, as a String.
        val (deliveryServiceId: String) = params
        return StoreListPageLoader(
            loadListOfStoresNextPage = scope.get<ListLoader>(parameters = { parametersOf(deliveryServiceId) }),
            loadSearchStoresNextPage = scope.get<DetailLoader>(parameters = { parametersOf(deliveryServiceId) })
        )
    }
}
