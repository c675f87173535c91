/*
 * Maps each emitted physical cart item count to a change event that carries the new count and its
 * difference from the previous count.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.pricing.CartItemCountChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class ObservePhysicalCartItemsCountChange(
    private val observePhysicalCartItemsCount: ObservePhysicalCartItemsCount
) {
    private var lastCount: Int? = null

    operator fun invoke(): Flow<CartItemCountChange> {
        return observePhysicalCartItemsCount().onStart {
            lastCount = null
        }.map {count ->
            val oldCount = lastCount
            lastCount = count
            // The first value after collection starts yields a delta of 0; counts 3 then 5 yield a
            // delta of 2.
            CartItemCountChange(count, if (oldCount != null) count - oldCount else 0)
        }
    }
}
