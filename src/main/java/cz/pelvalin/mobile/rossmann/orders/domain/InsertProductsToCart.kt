/*
 * Applies quantity updates to the cart and tracks how much each product's quantity changed. After
 * the cart is ensured, the prior quantities are snapshotted so that each product in the returned
 * cart can be compared with them. On success, failure or error, any cart that comes back is
 * tracked and passed to setSelectedDeliveryFromLocalStorage, then rewrapped with the same status.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.CartRepository
import app.checkout.trackQuantityChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.pricing.Cart
import app.pricing.ProductWithQuantity
import app.pricing.findByProductId
import app.util.AsyncResult

class InsertProductsToCart(
        private val scope: CoroutineScope,
        private val ensureCart: EnsureCart,
        private val cartRepository: CartRepository,
        private val setSelectedDeliveryFromLocalStorage: SetSelectedDeliveryFromLocalStorage
) {
    /**
     * Single-product shortcut; the quantity is whatever ProductWithQuantity defaults to.
     */
    suspend fun invoke(productId: String): AsyncResult<Cart> = invoke(listOf(ProductWithQuantity(productId)))

    /**
     * The whole body runs in the injected scope's coroutine context, and ensureCart must finish
     * before the cart is read.
     */
    suspend fun invoke(items: List<ProductWithQuantity>): AsyncResult<Cart> = withContext(scope.coroutineContext) {
        ensureCart.ensureCart()

        val cart = cartRepository.cart
        // Quantities in the cart before the update, by product id
        val quantities = LinkedHashMap<String, Int>().apply {
            items.forEach {
                // A product not yet in the cart, or no cart at all, counts as 0, so adding 3 of a
                // new product later tracks a change of 3.
                put(it.productId, cart?.findByProductId(it.productId)?.quantity ?: 0)
            }
        }

        when (val result = cartRepository.updateItems(items)) {
            is AsyncResult.Success -> {
                val unwrapped = result.unwrap()
                items.forEach {
                    val newItem = unwrapped.findByProductId(it.productId)
                    val newQuantity = newItem?.quantity ?: 0
                    val previousQuantity = quantities[it.productId] ?: 0
                    // Products missing from the returned cart are not tracked; going from 2 to 5
                    // tracks +3, and from 5 to 1 tracks -4.
                    if (newItem != null) {
                        trackQuantityChange(newQuantity - previousQuantity, newItem)
                    }
                }
                setSelectedDeliveryFromLocalStorage(unwrapped)
                AsyncResult.success(unwrapped)
            }
            is AsyncResult.Failure -> {
                val message = result.message
                val unwrapped = result.unwrap()
                // A failed update may still carry a cart; if so, its changes are tracked and its
                // delivery restored before the failure is passed on with its message.
                if (unwrapped != null) {
                    items.forEach {
                        val newItem = unwrapped.findByProductId(it.productId)
                        val newQuantity = newItem?.quantity ?: 0
                        val previousQuantity = quantities[it.productId] ?: 0
                        if (newItem != null) {
                            trackQuantityChange(newQuantity - previousQuantity, newItem)
                        }
                    }
                    setSelectedDeliveryFromLocalStorage(unwrapped)
                }
                AsyncResult.failure(message, unwrapped)
            }
            is AsyncResult.Error -> {
                val throwable = result.throwable
                val unwrapped = result.unwrap()
                // Same handling as the Failure branch, but the throwable is kept for
                // AsyncResult.error.
                if (unwrapped != null) {
                    items.forEach {
                        val newItem = unwrapped.findByProductId(it.productId)
                        val newQuantity = newItem?.quantity ?: 0
                        val previousQuantity = quantities[it.productId] ?: 0

                        if (newItem != null) {
                            trackQuantityChange(newQuantity - previousQuantity, newItem)
                        }
                    }
                    setSelectedDeliveryFromLocalStorage(unwrapped)
                }
                AsyncResult.error(throwable, unwrapped)
            }
        }
    }
}
