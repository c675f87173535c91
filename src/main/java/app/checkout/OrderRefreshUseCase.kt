package app.checkout

/**
 * Use case for refreshing orders
 */
class OrderRefreshUseCase(private val repository: OrderRepository) {

    /**
     * Refreshing here consists only of clearing the cart held by the repository.
     */
    suspend fun refreshOrders() {
        repository.clearCart()
    }
}
