package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.GetStoresFirstPage
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetStoresFirstPageDefinition : (Scope, ParametersHolder) -> GetStoresFirstPage {

    companion object {
        val definition = GetStoresFirstPageDefinition()
    }

    override operator fun invoke(scope: Scope, params: ParametersHolder) = scope.definition(params)

    private fun Scope.definition(params: ParametersHolder): GetStoresFirstPage {
        // Reads deliveryServiceId at index 0 and storeType at index 1, the same order
        // FirstPageParametersProvider packs them.
        val deliveryServiceId: String = params.elementAt(0, String::class)
        val storeType: StoreType = params.elementAt(1, StoreType::class)
        // storeType goes straight to the constructor. deliveryServiceId reaches only the two dependencies
        // resolved with their own single-value holders.
        return GetStoresFirstPage(
            storeType,
            get(parameters = GetListOfStoresParametersProvider(deliveryServiceId)),
            get(parameters = SearchStoresParametersProvider(deliveryServiceId)),
            get(),
            get()
        )
    }
}
