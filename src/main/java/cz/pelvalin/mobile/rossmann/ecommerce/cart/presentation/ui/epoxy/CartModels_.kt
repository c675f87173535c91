package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy

import android.view.ViewParent
import app.pricing.CartMessage

// The Epoxy-generated models of the cart rows (the build runs no annotation processor): each sets
// its attributes fluently and counts them in hashCode, so a changed row is bound again.

class CartMessageModel_ : CartMessageModel() {
    override fun createNewHolder(parent: ViewParent) = MessageHolder()
    fun message(message: CartMessage?) = apply { onMutation(); this.message = message }
    override fun equals(other: Any?) = other is CartMessageModel_ && super.equals(other) && message == other.message
    override fun hashCode() = 31 * super.hashCode() + message.hashCode()
}

/** The products section header with its "delete all" action. */
class ProductsItem_ : CheckoutButtonModel() {
    override fun createNewHolder(parent: ViewParent) = CheckoutButtonHolder()
    fun onClick(listener: () -> Unit) = apply { onMutation(); clickListener = listener }
    fun enableModification(enabled: Boolean) = apply { onMutation(); this.enabled = enabled }
    override fun equals(other: Any?) = other is ProductsItem_ && super.equals(other) && enabled == other.enabled
    override fun hashCode() = 31 * super.hashCode() + enabled.hashCode()
}

/** A section header with an optional action. */
class SectionHeaderModel_ : TextActionModel() {
    override fun createNewHolder(parent: ViewParent) = TextActionHolder()
    fun text(text: String) = apply { onMutation(); this.text = text }
    fun onClick(listener: () -> Unit) = apply { onMutation(); clickListener = listener }
    override fun equals(other: Any?) = other is SectionHeaderModel_ && super.equals(other) && text == other.text && (clickListener == null) == (other.clickListener == null)
    override fun hashCode() = 31 * (31 * super.hashCode() + text.hashCode()) + (clickListener != null).hashCode()
}
