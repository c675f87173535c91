/*
 * Constructs an OrderTracker whose single source dependency is looked up in the scope.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.OrderTracker
import Gd.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for OrderTracker.
 */
internal object LibOrders42 {
    fun create(scope: Scope, parameters: a_2): OrderTracker =
        OrderTracker(
            source = scope.get(),
        )
}
