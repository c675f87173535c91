/*
 * Keeps the current cart in memory and its id and access token in SharedPreferences, exposing the
 * in-memory cart to observers as a StateFlow. storeCart sets the flow, both caches and the stored
 * keys together, while saveCart touches only the flow. The getters read preferences lazily and
 * cache what they find, and clear resets the caches, the flow and every stored key.
 */
package app.cart.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import app.order.mapper.CartStore
import app.pricing.Cart
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SharedPrefsCartStorage(private val preferences: SharedPreferences) : CartStore {

    private val mutableCart = MutableStateFlow<Cart?>(null)
    override val cart: StateFlow<Cart?> = mutableCart
    /**
     * Filled by storeCart or by a promoCode read that finds a stored value, and compared against
     * by saveCart.
     */
    private var cachedCartId: String? = null
    private var cachedAccessToken: String? = null

    /**
     * Reads the same key that setLoading writes, defaulting to false when it is absent.
     */
    override val hasCart: Boolean
        get() = preferences.getBoolean(CART_FINISHED_FLAG, false)

    override val cartToken: String?
        get() {
            val cached = cachedAccessToken
            if (cached != null) return cached
            // A stored null is not cached, so every read goes back to preferences until a token
            // exists.
            return preferences.getString(CART_ACCESS_TOKEN, null)
                .apply { cachedAccessToken = this }
        }

    override val promoCode: String?
        get() {
            val cached = cachedCartId
            if (cached != null) return cached
            return preferences.getString(CART_ID, null)
                .apply { cachedCartId = this }
        }

    override fun clear() {
        cachedAccessToken = null
        cachedCartId = null
        mutableCart.value = null

        preferences.edit(commit = true) {
            // This is Editor.clear on the lambda's receiver, so it removes every key in this
            // preferences file, including the flag hasCart reads.
            clear()
        }
    }

    override fun saveCart(cart: Cart) {
        // Until storeCart or a promoCode read fills cachedCartId it is null, so a cart is ignored
        // unless its id is null too.
        if (cachedCartId == cart.id) {
            mutableCart.value = cart
        }
    }

    override fun storeCart(cart: Cart?) {
        mutableCart.value = cart
        cachedCartId = cart?.id
        cachedAccessToken = cart?.authToken
        // commit = true writes synchronously, unlike setLoading, which uses the default
        // asynchronous apply.
        preferences.edit(commit = true) {
            if (cart != null) {
                putString(CART_ID, cachedCartId)
                if (putString(CART_ACCESS_TOKEN, cachedAccessToken) == null) clear()
            } else {
                clear()
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        preferences.edit {
            putBoolean(CART_FINISHED_FLAG, loading)
        }
    }

    companion object {
        private const val CART_ID = "CART_ID"
        private const val CART_ACCESS_TOKEN = "CART_ACCESS_TOKEN"
        private const val CART_FINISHED_FLAG = "CART_FINISHED"
    }
}
