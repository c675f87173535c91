/*
 * Fetches a single order by id and passes the repository's nullable result through unchanged.
 */
package app.checkout

import app.pricing.OrderInfo
import app.util.AsyncResult

class OrderDetailUseCase(private val repository: OrderRepository) {
    suspend operator fun invoke(orderId: String): AsyncResult<OrderInfo?> {
        return repository.getOrder(orderId)
    }
}
