/*
 * Derives a running total of units from the physical cart items stream.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObservePhysicalCartItemsCount(
    private val observePhysicalCartItems: ObservePhysicalCartItems,
) {
    /**
     * Sums quantities, not entries: items with quantities 2 and 3 give 5, and an empty cart gives
     * 0.
     */
    operator fun invoke(): Flow<Int> = observePhysicalCartItems().map { items -> items.sumOf { it.quantity } }
}
