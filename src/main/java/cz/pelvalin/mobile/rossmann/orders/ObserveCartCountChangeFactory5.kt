/*
 * Koin definition producing ObservePhysicalCartItemsCountChange around an
 * ObservePhysicalCartItemsCount resolved from the scope; resolution fails with Koin's exception if
 * no such definition is registered.
 */
package cz.pelvalin.mobile.rossmann.orders

import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCount
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCountChange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveCartCountChangeFactory5 : Function2<Scope, ParametersHolder, ObservePhysicalCartItemsCountChange> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObservePhysicalCartItemsCountChange {
        return ObservePhysicalCartItemsCountChange(scope.get<ObservePhysicalCartItemsCount>())
    }
}
