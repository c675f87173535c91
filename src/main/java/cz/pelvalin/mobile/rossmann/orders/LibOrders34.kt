/*
 * Returns a new CartDiscounts bound to the source that the scope resolves for it.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.CartDiscounts
import Gd.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for CartDiscounts.
 */
internal object LibOrders34 {
    fun create(scope: Scope, parameters: a_2): CartDiscounts =
        CartDiscounts(
            source = scope.get(),
        )
}
