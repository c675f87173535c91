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
    val cart: StateFlow<Cart?>

    val hasCart: Boolean
    val cartToken: String?
    val promoCode: String?

    fun clear()

    fun saveCart(cart: Cart)
    fun storeCart(cart: Cart?)
    fun setLoading(loading: Boolean)

    // The repository reads the same state under these names.
    val cartState: StateFlow<Cart?> get() = cart
    fun hasCart(): Boolean = hasCart
    fun setOrderFinished(finished: Boolean) = setLoading(finished)
}
