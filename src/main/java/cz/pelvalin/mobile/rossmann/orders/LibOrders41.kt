/*
 * Creates an ActiveOrdersSource around the source resolved from the scope; the parameters argument
 * is ignored.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.ActiveOrdersSource
import Gd.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for ActiveOrdersSource.
 */
internal object LibOrders41 {
    fun create(scope: Scope, parameters: a_2): ActiveOrdersSource =
        ActiveOrdersSource(
            source = scope.get(),
        )
}
