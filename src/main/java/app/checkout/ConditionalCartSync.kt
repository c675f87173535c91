package app.checkout

/**
 * Use case for conditionally syncing the cart if it's initialized.
 */
class ConditionalCartSync(private val repository: CartRepository) {
    suspend fun syncCartIfNeeded() {
        // Skips the sync when the cart has not been initialized.
        if (repository.isCartInitialized) {
            repository.syncCart()
        }
    }
}
