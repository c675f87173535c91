/*
 * Builds a StoreSearchViewModel for Koin by reading deliveryServiceId and storeType from the
 * caller's parameters and handing them on to three dependencies, each resolved with its own
 * provider-built holder.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.StoreSearchViewModel
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoreSearchViewModelDefinition : (Scope, ParametersHolder) -> StoreSearchViewModel {

    companion object {
        val definition = StoreSearchViewModelDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): StoreSearchViewModel {
        // Requires deliveryServiceId at index 0 and storeType at index 1. A missing or mistyped value makes
        // resolution throw.
        val deliveryServiceId: String = params.elementAt(0, String::class)
        val storeType: StoreType = params.elementAt(1, StoreType::class)
        // The first dependency gets both values, in the index order FirstPageParametersProvider
        // fixes; the next two get deliveryServiceId alone at index 0, and the last is resolved
        // without parameters.
        return StoreSearchViewModel(
            get(parameters = FirstPageParametersProvider(deliveryServiceId, storeType)),
            get(parameters = StoreListPageParametersProvider(deliveryServiceId)),
            get(parameters = StoreResultParametersProvider(deliveryServiceId)),
            get()
        )
    }
}
