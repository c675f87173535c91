/*
 * Wraps whatever source the scope supplies for CartSummary's constructor into a new CartSummary
 * instance.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.CartSummary
import Gd.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for CartSummary.
 */
internal object LibOrders30 {
    fun create(scope: Scope, parameters: a_2): CartSummary =
        CartSummary(
            source = scope.get(),
        )
}
