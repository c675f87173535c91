/*
 * Creates OrderDetailsRepository with its source resolved from the scope; each call yields a
 * separate repository instance.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.OrderDetailsRepository
import Gd.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for OrderDetailsRepository.
 */
internal object LibOrders43 {
    fun create(scope: Scope, parameters: a_2): OrderDetailsRepository =
        OrderDetailsRepository(
            source = scope.get(),
        )
}
