/*
 * Renders a product-detail row that states stock availability, delivery method and pickup address
 * as one styled text, with an icon shown only while the item is available. bind asks the private
 * helpers for colours and strings from the text view's context and joins them into one spanned
 * string. deliveryService is lateinit, so it must be set before bind runs.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import productbindings.DetailDeliveryInfoBinding as ImageOverlayBinding
import app.resources.ids.ColorRes
import app.resources.ids.LayoutIds
import app.resources.ids.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption

@EpoxyModelClass
abstract class DeliveryInfoModel : EpoxyModelWithHolder<DeliveryInfoModel.DeliveryInfoHolder>() {

    @EpoxyAttribute
    var count: Int = 0

    @EpoxyAttribute
    lateinit var deliveryService: DeliveryOption

    @EpoxyAttribute
    @JvmField
    var available: Boolean = true

    /**
     * Count at which the few wording switches to the many wording; it is also passed as the format
     * argument of both strings.
     */
    val fewManyThreshold: Int = 5

    override fun getDefaultLayout() = LayoutIds.deliveryInfo

    private fun accentColor(view: AppCompatTextView): Int = ContextCompat.getColor(view.context, ColorRes.accent)

    /**
     * Click-and-collect gets its own label, while home delivery and pickup delivery share the
     * shipping label; any other option yields null.
     */
    private fun serviceLabel(view: AppCompatTextView): String? = when (deliveryService) {
        is DeliveryOption.ClickAndCollectWithStore -> view.context.getString(StringRes.deliveryClickAndCollect)
        is DeliveryOption.HomeDeliveryWithAddress -> view.context.getString(StringRes.deliveryShipping)
        is DeliveryOption.PickUpDeliveryWithStore -> view.context.getString(StringRes.deliveryShipping)
        else -> null
    }

    /**
     * For click-and-collect the address is the store's formatStreetCity() result, or the literal
     * n/a when the store is null; both delivery options show a fixed shipping detail string
     * instead.
     */
    private fun addressText(view: AppCompatTextView): String? = when (val delivery = deliveryService) {
        is DeliveryOption.ClickAndCollectWithStore -> delivery.rossmannStore?.formatStreetCity() ?: "n/a"
        is DeliveryOption.HomeDeliveryWithAddress -> view.context.getString(StringRes.deliveryShippingDetail)
        is DeliveryOption.PickUpDeliveryWithStore -> view.context.getString(StringRes.deliveryShippingDetail)
        else -> null
    }

    private fun availabilityColor(view: AppCompatTextView): Int =
        ContextCompat.getColor(
            view.context,
            when {
                available -> ColorRes.available
                else -> ColorRes.unavailable
            }
        )

    /**
     * Available with a count of 5 or more, e.g. 7, gives the many text; available with a count
     * below 5, including negative counts, gives the few text; unavailable gives the negative text
     * whatever the count.
     */
    private fun availabilityText(view: AppCompatTextView): String = when {
        available && count >= fewManyThreshold -> view.context.getString(StringRes.availabilityMany, fewManyThreshold)
        available && count < fewManyThreshold -> view.context.getString(StringRes.availabilityFew, fewManyThreshold)
        else -> view.context.getString(StringRes.availabilityNegative)
    }

    override fun bind(holder: DeliveryInfoHolder) = with(holder.binding) {
        imageIcon.isVisible = available

        val view = text
        // Line one holds the availability text, bold in its status colour, then a space and the
        // service label; line two holds the address, bold in the accent colour.
        view.text = buildSpannedString {
            color(availabilityColor(view)) {
                bold { append(availabilityText(view)) }
            }
            append(' ')
            append(serviceLabel(view))
            appendLine()
            color(accentColor(view)) {
                bold { append(addressText(view)) }
            }
        }
    }

    class DeliveryInfoHolder : EpoxyHolder() {

        lateinit var binding: ImageOverlayBinding
            private set

        override fun bindView(itemView: View) {
            binding = ImageOverlayBinding.bind(itemView)
        }
    }

    private companion object {
        const val MAX_COUNT = 8
    }
}
