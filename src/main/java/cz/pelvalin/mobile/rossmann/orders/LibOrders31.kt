/*
 * Constructs a PaymentOptionsSource around a source resolved from the scope by the constructor's
 * declared parameter type.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.PaymentOptionsSource
import Gd.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for PaymentOptionsSource.
 */
internal object LibOrders31 {
    fun create(scope: Scope, parameters: a_2): PaymentOptionsSource =
        PaymentOptionsSource(
            source = scope.get(),
        )
}
