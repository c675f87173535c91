/*
 * Returns a new OrderHistory bound to the source the scope resolves for its constructor.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.OrderHistory
import Gd.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for OrderHistory.
 */
internal object LibOrders35 {
    fun create(scope: Scope, parameters: a_2): OrderHistory =
        OrderHistory(
            source = scope.get(),
        )
}
