/*
 * Creates a SelectCardPayment wired to the cart repository and the default card repository, each
 * resolved from the scope at call time.
 */
package cz.pelvalin.mobile.rossmann.orders

import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.domain.SelectCardPayment
import org.koin.core.scope.Scope

/**
 * Koin factory for SelectCardPayment.
 */
internal object LibOrders29 {
    fun create(scope: Scope, parameters: a_2): SelectCardPayment =
        SelectCardPayment(
            cartRepository = scope.get(),
            defaultCardRepository = scope.get(),
        )
}
