/*
 * Builds an ObserveCartSelectedDelivery whose delivery repository is resolved from the Koin scope
 * by type; the parameters argument is never read.
 */
package cz.pelvalin.mobile.rossmann.orders

import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveCartSelectedDelivery
import org.koin.core.scope.Scope

/**
 * Koin factory for ObserveCartSelectedDelivery.
 */
internal object LibOrders27 {
    fun create(scope: Scope, parameters: a_2): ObserveCartSelectedDelivery =
        ObserveCartSelectedDelivery(
            deliveryRepository = scope.get(),
        )
}
