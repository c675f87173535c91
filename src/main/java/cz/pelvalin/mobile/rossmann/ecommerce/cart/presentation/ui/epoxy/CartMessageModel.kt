/*
 * Fills an information banner from a CartMessage. Two price-change codes get fixed price-change
 * text and a price icon. Every other code, or a missing message, gets a warning title, an error
 * icon and text built by ErrorMessageResolver from the code and target id. The banner's close
 * button is hidden on every bind.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cart.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.ui.binding2.InformationBannerBinding
import app.messages.ErrorMessageResolver
import app.pricing.CartMessage

@EpoxyModelClass
abstract class CartMessageModel : EpoxyModelWithHolder<CartMessageModel.MessageHolder>() {

    override fun getDefaultLayout(): Int = R.layout.information_banner

    override fun bind(holder: MessageHolder) {
        // A null message matches neither code and falls to the warning branch.
        val isPriceChangeMessage = message?.messageCode == "PRODUCT_PRICE_WAS_CHANGED" ||
                message?.messageCode == "ORDER_PRICE_WAS_CHANGED"

        // Inside this block, `message` refers to the banner's own property, so the model's
        // attribute has to be reached through this@CartMessageModel.
        with(holder.binding.root) {
            if (isPriceChangeMessage) {
                title = context.resources.getString(R.string.price_change_title)
                message = context.resources.getString(R.string.price_change_information)
                icon = ContextCompat.getDrawable(context, R.drawable.ic_price)
            } else {
                title = context.resources.getString(R.string.cart_message_warning)
                icon = ContextCompat.getDrawable(context, R.drawable.ic_error)

                // A missing code or target id is passed as an empty string.
                message = mapper.localizeErrorMessage(
                        context,
                        this@CartMessageModel.message?.messageCode ?: "",
                        this@CartMessageModel.message?.targetId ?: "",
                        null
                    )
            }

            closeButton.isVisible = false
        }
    }

    @EpoxyAttribute
    var message: CartMessage? = null

    /**
     * One resolver is created per model instance, on its first use in the warning branch.
     */
    private val mapper by lazy {
        ErrorMessageResolver()
    }

    class MessageHolder : EpoxyHolder() {

        lateinit var binding: InformationBannerBinding
            private set

        override fun bindView(itemView: View) {
            binding = InformationBannerBinding.bind(itemView)
        }
    }
}
