/*
 * Exposes the repository's observed order list stream unchanged, and emitted values may be null.
 */
package app.checkout

import app.pricing.OrderInfo
import app.util.PartialList
import kotlinx.coroutines.flow.Flow

class OrderFlowUseCase(private val repository: OrderRepository) {
    operator fun invoke(): Flow<PartialList<OrderInfo>?> {
        return repository.observeOrders()
    }
}
