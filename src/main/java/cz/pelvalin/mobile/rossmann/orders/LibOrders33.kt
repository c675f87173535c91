/*
 * Builds a ClearCart use case that holds the cart repository resolved from the scope at creation.
 */
package cz.pelvalin.mobile.rossmann.orders

import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.domain.ClearCart
import org.koin.core.scope.Scope

/**
 * Koin factory for ClearCart.
 */
internal object LibOrders33 {
    fun create(scope: Scope, parameters: a_2): ClearCart =
        ClearCart(
            cartRepository = scope.get(),
        )
}
