package app.checkout

/**
 * Use case for synchronizing cart with server.
 */
class CartSync(private val repository: CartRepository) {
    /**
     * Always syncs, whether or not the cart is initialized.
     */
    suspend fun syncCart() {
        repository.syncCart()
    }
}
