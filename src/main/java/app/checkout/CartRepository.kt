package app.checkout

import app.pricing.Cart
import app.pricing.ProductWithQuantity
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.orders.model.CartConsistencyRegion
import user.profile.AddressForm
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for cart operations
 */
interface CartRepository {

    /**
     * Get current cart state as Flow for reactive access
     */
    val cartFlow: Flow<Cart>

    /**
     * Get synchronous access to current cart (nullable)
     */
    val cart: Cart?

    /**
     * Get the promo code from the cart order if available
     */
    suspend fun getPromoCode(): String?

    /**
     * Refresh cart from server and update local state
     */
    suspend fun refreshCart(): AsyncResult<Cart>

    /**
     * Load cart summary from server
     */
    suspend fun loadCartSummary(): AsyncResult<Cart>

    /**
     * Set cart flags via API
     */
    suspend fun setCartFlags(isFirstFlag: Boolean, isSecondFlag: Boolean): AsyncResult<Cart>

    /**
     * Fetch cart from server
     */
    suspend fun fetchCartFromServer(): AsyncResult<Cart>

    /**
     * Update cart items via API
     */
    suspend fun updateItems(items: List<ProductWithQuantity>): AsyncResult<Cart>

    /**
     * Update cart items quantity via API
     */
    suspend fun updateQuantity(itemId: String, quantity: Int): AsyncResult<Cart>

    /**
     * Add product to cart via API
     */
    suspend fun addItem(productId: String, itemId: String): AsyncResult<Cart>

    /**
     * Add product to cart with options via API
     */
    suspend fun addItemWithOptions(productId: String, addressForm: AddressForm): AsyncResult<Cart>

    /**
     * Remove item from cart via API
     */
    suspend fun removeItem(itemId: String): AsyncResult<Cart>

    /**
     * Apply coupon code via API
     */
    suspend fun applyCoupon(coupon:String, email: String): AsyncResult<Cart>

    /**
     * Sync cart with server
     */
    suspend fun syncCart()

    /**
     * Check cart consistency with server
     */
    suspend fun checkConsistency(regions: List<CartConsistencyRegion>): AsyncResult<Cart>

    /**
     * Get cart ID
     */
    suspend fun getCartId(): String?

    /**
     * Check if cart is initialized
     */
    val isCartInitialized: Boolean

    /**
     * Validate cart with server
     */
    suspend fun validateCart(): AsyncResult<Cart>
}
