/*
 * Declares the cart store. Implementations supply a current-cart flow and snapshot, an
 * initialization flag, and suspend operations that each return the resulting cart wrapped in
 * AsyncResult. The members with bodies add no logic: each forwards its arguments unchanged to one
 * abstract member. Implementations therefore only provide the abstract set, while use cases such
 * as CartFlagsUpdater, CartFetcher and CartConsistencyUseCase reach it through these defaults.
 */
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
     * Observable form of the current cart; emitted values may be null, matching the nullable
     * getCurrentCart.
     */
    val currentCart: Flow<Cart?>

    fun getCurrentCart(): Cart?

    val isCartInitialized: Boolean

    suspend fun createCart(): AsyncResult<Cart>

    suspend fun selectHomeDeliveryWithAddress(deliveryId: String, addressForm: AddressForm): AsyncResult<Cart>

    suspend fun getCartId(): String?

    suspend fun updateProductQuantity(productId: String, quantity: Int): AsyncResult<Cart>

    suspend fun refreshCart(): AsyncResult<Cart>

    suspend fun finish(): AsyncResult<Cart>

    suspend fun selectDelivery(deliveryId: String, optionId: String): AsyncResult<Cart>

    suspend fun abandonCart(): AsyncResult<Cart>

    suspend fun getPromoCode(): String?

    suspend fun validateCart(regions: List<CartConsistencyRegion>): AsyncResult<Cart>

    suspend fun insertProducts(items: List<ProductWithQuantity>): AsyncResult<Cart>

    /**
     * Returns no result, so callers such as CartSync get no success or failure value back.
     */
    suspend fun syncCart()

    suspend fun insertProduct(productId: String): AsyncResult<Cart>

    suspend fun selectPayment(paymentId: String, paymentOption: String): AsyncResult<Cart>

    suspend fun setAgreements(agreed: Boolean, newsletter: Boolean): AsyncResult<Cart>

    // The same operations under the names the use cases call them by.

    val cartFlow: Flow<Cart?> get() = currentCart

    /**
     * Custom getter evaluated on every access, so it reflects getCurrentCart at that moment rather
     * than a cached cart.
     */
    val cart: Cart? get() = getCurrentCart()

    suspend fun loadCartSummary(): AsyncResult<Cart> = abandonCart()

    suspend fun setCartFlags(isFirstFlag: Boolean, isSecondFlag: Boolean): AsyncResult<Cart> = setAgreements(isFirstFlag, isSecondFlag)

    suspend fun fetchCartFromServer(): AsyncResult<Cart> = createCart()

    suspend fun updateItems(items: List<ProductWithQuantity>): AsyncResult<Cart> = insertProducts(items)

    suspend fun updateQuantity(itemId: String, quantity: Int): AsyncResult<Cart> = updateProductQuantity(itemId, quantity)

    suspend fun addItem(productId: String): AsyncResult<Cart> = insertProduct(productId)

    /**
     * Overload of addItem chosen only by parameter types; passing an AddressForm routes to
     * home-delivery selection.
     */
    suspend fun addItem(deliveryId: String, addressForm: AddressForm): AsyncResult<Cart> = selectHomeDeliveryWithAddress(deliveryId, addressForm)

    suspend fun addItemWithOptions(deliveryId: String, storeId: String): AsyncResult<Cart> = selectDelivery(deliveryId, storeId)

    suspend fun applyCoupon(paymentId: String, paymentOption: String): AsyncResult<Cart> = selectPayment(paymentId, paymentOption)

    suspend fun checkConsistency(regions: List<CartConsistencyRegion>): AsyncResult<Cart> = validateCart(regions)

    /**
     * Overload of validateCart; with no regions it calls finish instead of the region check.
     */
    suspend fun validateCart(): AsyncResult<Cart> = finish()
}
