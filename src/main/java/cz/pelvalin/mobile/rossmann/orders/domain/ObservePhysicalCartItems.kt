/*
 * Turns the current cart stream into a stream of its order items, never null.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.CartFlowUseCase
import app.pricing.OrderItem
import app.pricing.getOrderItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObservePhysicalCartItems(
    private val observeCurrentCart: CartFlowUseCase,
) {
    /**
     * A null cart becomes an empty list rather than null.
     */
    operator fun invoke(): Flow<List<OrderItem>> = observeCurrentCart.observeCart().map { it?.getOrderItems() ?: emptyList() }
}
