package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation.epoxy

import android.view.ViewParent

// The Epoxy-generated model of a delivery option card (the build runs no annotation processor):
// each attribute is set fluently and the hashed ones count in equals and hashCode, so a changed
// card is bound again; the listeners are not hashed (DoNotHash).
class DeliveryOptionModel_ : DeliveryOptionModel() {
    override fun createNewHolder(parent: ViewParent) = Holder()
    fun deliverySelected(value: Boolean) = apply { onMutation(); deliverySelected = value }
    fun imageUrl(value: String?) = apply { onMutation(); imageUrl = value }
    fun title(value: String?) = apply { onMutation(); title = value }
    fun body(value: String?) = apply { onMutation(); body = value }
    fun note(value: String?) = apply { onMutation(); note = value }
    fun carrierPrice(value: String?) = apply { onMutation(); carrierPrice = value }
    fun carrierTitle(value: String?) = apply { onMutation(); carrierTitle = value }
    fun carrierIconUrl(value: String?) = apply { onMutation(); carrierIconUrl = value }
    fun snackbarText(value: String?) = apply { onMutation(); snackbarText = value }
    fun firstButtonText(value: String?) = apply { onMutation(); firstButtonText = value }
    fun secondButtonText(value: String?) = apply { onMutation(); secondButtonText = value }
    fun onItemClickListener(listener: () -> Unit) = apply { onMutation(); onItemClickListener = listener }
    fun onFirstButtonClickListener(listener: () -> Unit) = apply { onMutation(); onFirstButtonClickListener = listener }
    fun onSecondButtonClickListener(listener: () -> Unit) = apply { onMutation(); onSecondButtonClickListener = listener }

    private fun hashed() = listOf(deliverySelected, imageUrl, title, body, note, carrierPrice, carrierTitle,
        carrierIconUrl, snackbarText, firstButtonText, secondButtonText)

    override fun equals(other: Any?) = other is DeliveryOptionModel_ && super.equals(other) && hashed() == other.hashed()
    override fun hashCode() = 31 * super.hashCode() + hashed().hashCode()
}
