package cz.pelvalin.mobile.rossmann.orders

import G9.OrdersRepository2
import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.data.OrdersRepository
import org.koin.core.scope.Scope
import rc.M_2

/**
 * Koin single for OrdersRepository2, backed by OrdersRepository; its second
 * constructor parameter keeps its default value.
 */
internal object LibOrders40 {
    /**
     * Exposed as OrdersRepository2; source, name and applicationScope come from the scope, while
     * ioDispatcher is always taken from M_2.b().
     */
    fun create(scope: Scope, parameters: a_2): OrdersRepository2 =
        OrdersRepository(
            source = scope.get(),
            name = scope.get(),
            applicationScope = scope.get(),
            ioDispatcher = M_2.b(),
        )
}
