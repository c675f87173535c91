/*
 * Builds OrderReturnsSource from the source the scope resolves, leaving the parameters argument
 * unused.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.OrderReturnsSource
import Gd.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for OrderReturnsSource.
 */
internal object LibOrders44 {
    fun create(scope: Scope, parameters: a_2): OrderReturnsSource =
        OrderReturnsSource(
            source = scope.get(),
        )
}
