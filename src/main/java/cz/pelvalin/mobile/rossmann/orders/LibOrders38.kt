/*
 * Exposes OrderPaymentRepository under its CartSupplementRepository supertype, so callers depend
 * only on that type.
 */
package cz.pelvalin.mobile.rossmann.orders

import G9.CartSupplementRepository
import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.data.OrderPaymentRepository
import org.koin.core.scope.Scope
import rc.M_2

/**
 * Koin factory for CartSupplementRepository, backed by OrderPaymentRepository.
 */
internal object LibOrders38 {
    /**
     * Endpoints come from the scope, while the dispatcher is taken from M_2.b() directly rather
     * than resolved.
     */
    fun create(scope: Scope, parameters: a_2): CartSupplementRepository =
        OrderPaymentRepository(
            endpoints = scope.get(),
            ioDispatcher = M_2.b(),
        )
}
