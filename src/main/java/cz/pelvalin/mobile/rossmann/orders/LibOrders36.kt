/*
 * Creates a CartCheckoutRepository whose checkout endpoints come from the scope; nothing from the
 * parameters argument is used.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.CartCheckoutRepository
import Gd.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for CartCheckoutRepository.
 */
internal object LibOrders36 {
    fun create(scope: Scope, parameters: a_2): CartCheckoutRepository =
        CartCheckoutRepository(
            checkoutEndpoints = scope.get(),
        )
}
