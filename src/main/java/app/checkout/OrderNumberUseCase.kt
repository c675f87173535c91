package app.checkout

import app.util.AsyncResult

class OrderNumberUseCase(private val ordersRepository: OrderRepository) {
    /**
     * Turns an order id into its order number; failures pass through unchanged.
     */
    suspend operator fun invoke(orderId: String): AsyncResult<String> {
        return ordersRepository.getOrderNumber(orderId)
    }
}
