/*
 * Constructs a fresh ObservePhysicalCartItems on every call, resolving its cart repository from
 * the scope and ignoring the parameters argument.
 */
package cz.pelvalin.mobile.rossmann.orders

import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import org.koin.core.scope.Scope

/**
 * Koin factory for ObservePhysicalCartItems.
 */
internal object LibOrders3 {
    fun create(scope: Scope, parameters: a_2): ObservePhysicalCartItems =
        ObservePhysicalCartItems(
            cartRepository = scope.get(),
        )
}
