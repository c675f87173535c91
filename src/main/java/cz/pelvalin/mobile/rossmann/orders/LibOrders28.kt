/*
 * Composes ObserveSelectedDelivery from the cart-side and user-side delivery observers, both
 * looked up in the scope, so each must already be registered there.
 */
package cz.pelvalin.mobile.rossmann.orders

import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import org.koin.core.scope.Scope

/**
 * Koin factory for ObserveSelectedDelivery.
 */
internal object LibOrders28 {
    fun create(scope: Scope, parameters: a_2): ObserveSelectedDelivery =
        ObserveSelectedDelivery(
            observeCartSelectedDelivery = scope.get(),
            observeUserSelectedDelivery = scope.get(),
        )
}
