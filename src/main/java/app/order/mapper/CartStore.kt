package app.order.mapper

import app.pricing.Cart
import kotlinx.coroutines.flow.StateFlow

/**
 * Store for [Cart] instance, also providing a flow of the optional cart instance.
 * Also provides cart token access.
 */
interface CartStore {
    /**
     * The value is nullable, so collectors must handle the state with no cart.
     */
    val cartState: StateFlow<Cart?>

    fun hasCart(): Boolean
    fun getCartToken(): String?

    fun clear()
    fun getPromoCode(): String?

    fun saveCart(cart: Cart)
    fun storeCart(cart: Cart)
    fun setLoading(loading: Boolean)
}
