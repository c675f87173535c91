/*
 * Builds AbandonCart from two scoped dependencies, the cart repository and the ordered price
 * tracker, both resolved by type.
 */
package cz.pelvalin.mobile.rossmann.orders

import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.domain.AbandonCart
import org.koin.core.scope.Scope

/**
 * Koin factory for AbandonCart.
 */
internal object LibOrders37 {
    fun create(scope: Scope, parameters: a_2): AbandonCart =
        AbandonCart(
            cartRepository = scope.get(),
            orderedPriceTracker = scope.get(),
        )
}
