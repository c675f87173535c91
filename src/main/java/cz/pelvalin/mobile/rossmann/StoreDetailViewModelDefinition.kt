/*
 * Koin factory for StoreDetailViewModel, visible only inside its module. It takes a store id and a
 * delivery service id in that order and keeps both on the view model. The store id alone is used
 * to resolve GetStoreDetail.
 */
package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.SelectStoreForDelivery
import cz.pelvalin.mobile.rossmann.ecommerce.store.detail.presentation.StoreDetailViewModel
import cz.pelvalin.mobile.rossmann.store.domain.GetStoreDetail
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object StoreDetailViewModelDefinition : (Scope, ParametersHolder) -> StoreDetailViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): StoreDetailViewModel {
        // Position decides the meaning here. Both ids are Strings, so passing them in the other
        // order still compiles but assigns each id to the wrong field.
        val (storeId: String, deliveryServiceId: String) = params
        return StoreDetailViewModel(
            storeId = storeId,
            deliveryServiceId = deliveryServiceId,
            getStoreDetail = scope.get<GetStoreDetail>(parameters = { parametersOf(storeId) }),
            selectStoreForDelivery = scope.get<SelectStoreForDelivery>(),
        )
    }

}
