package app.checkout

/**
 * Updates order number in stored order
 */
class OrderNumberUpdater(private val repository: OrderRepository) {

    /**
     * Writes the number into the stored order matched by orderId.
     */
    fun updateOrderNumber(orderId: String, orderNumber: String) {
        repository.updateOrder(orderId, orderNumber)
    }
}
