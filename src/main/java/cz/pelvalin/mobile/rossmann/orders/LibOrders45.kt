/*
 * Creates a CancelOrder use case over a repository that the scope resolves by the constructor's
 * parameter type.
 */
package cz.pelvalin.mobile.rossmann.orders

import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.domain.CancelOrder
import org.koin.core.scope.Scope

/**
 * Koin factory for CancelOrder.
 */
internal object LibOrders45 {
    fun create(scope: Scope, parameters: a_2): CancelOrder =
        CancelOrder(
            repository = scope.get(),
        )
}
