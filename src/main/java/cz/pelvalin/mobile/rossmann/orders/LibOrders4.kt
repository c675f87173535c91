/*
 * Builds ObservePhysicalCartItemsCount on top of the physical cart items observer taken from the
 * scope, so it depends on that use case being registered.
 */
package cz.pelvalin.mobile.rossmann.orders

import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCount
import org.koin.core.scope.Scope

/**
 * Koin factory for ObservePhysicalCartItemsCount.
 */
internal object LibOrders4 {
    fun create(scope: Scope, parameters: a_2): ObservePhysicalCartItemsCount =
        ObservePhysicalCartItemsCount(
            observePhysicalCartItems = scope.get(),
        )
}
