/*
 * Creates a GetStoreIdForAvailability around the selected-delivery observer resolved from the
 * scope. It reads no injection parameters, so any that are passed are ignored.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase.GetStoreIdForAvailability
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class StoreIdProviderFactory : (Scope, ParametersHolder) -> GetStoreIdForAvailability {

    companion object {

        /**
         * One stateless instance is reused for every resolution.
         */
        val instance = StoreIdProviderFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): GetStoreIdForAvailability =
        GetStoreIdForAvailability(scope.get<ObserveSelectedDelivery>())
}
