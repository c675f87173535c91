/*
 * Builds an order's delivery and tracking card by reusing InfoBannerModel's Holder and the
 * card_info layout, filling icon, title, value and caption from the order's delivery option.
 * Click-and-collect shows the store address and a select-store button when the store has an id;
 * home and pick-up delivery show the service icon and title, with a tracking button only when
 * tracking URLs exist. Button taps pass the store id with its delivery service name, or the
 * tracking URLs, to the caller's lambdas.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import delivery.toDeliveryServiceName
import app.extensions.getStringById
import app.extensions.loadImageUrl
import app.extensions.setTextOrHide
import app.pricing.OrderInfo
import resources.R

@EpoxyModelClass
abstract class TrackingActionModel : EpoxyModelWithHolder<InfoBannerModel.Holder>() {

    @EpoxyAttribute
    lateinit var orderInfo: OrderInfo

    @EpoxyAttribute
    lateinit var onStoreClick: (String, DeliveryServiceName) -> Unit

    @EpoxyAttribute
    lateinit var onTrackUrls: (List<String>) -> Unit

    override fun getDefaultLayout(): Int = R.layout.card_info

    override fun bind(holder: InfoBannerModel.Holder) {
        val binding = holder.binding
        val buttonView = binding.caption
        // Hidden first so a recycled card never keeps a button that the current branch does not
        // enable.
        buttonView.isVisible = false

        val deliveryOption = orderInfo.order.deliveryDetails
        val trackingUrls = orderInfo.trackUrls
        // Null and empty lists both count as having no tracking URLs.
        val hasTrackUrls = !trackingUrls.isNullOrEmpty()

        when (deliveryOption) {
            is DeliveryOption.ClickAndCollectWithStore -> {
                binding.icon.setImageResource(R.drawable.ic_location_filled)
                binding.title.setText(R.string.screen_order_detail_tracking_action_cc_store)

                val store = deliveryOption.rossmannStore
                binding.value.text = store?.formatAddress()
                binding.value.isVisible = true
                buttonView.text = buttonView.getStringById(R.string.screen_order_detail_tracking_select_store)
                val storeId = store?.id
                // Without a store id the button text is still set, but the button stays hidden
                // from the first step.
                if (storeId != null) {
                    buttonView.isVisible = true
                    buttonView.setOnClickListener { view ->
                        onStoreSelected(storeId, deliveryOption, view)
                    }
                }
            }

            is DeliveryOption.HomeDeliveryWithAddress -> {
                binding.icon.loadImageUrl(deliveryOption.deliveryService.mainIconUrl)
                binding.title.setText(deliveryOption.deliveryService.title)

                binding.value.setTextOrHide(orderInfo.order.deliveryAddress?.formatAddressBlock())

                // The listener is attached regardless, but the button is visible only when URLs
                // exist.
                buttonView.isVisible = hasTrackUrls
                buttonView.setOnClickListener { view ->
                    onTrackUrlsClick(view)
                }
                buttonView.text = buttonView.getStringById(R.string.screen_order_detail_tracking_tracking_code)
            }

            is DeliveryOption.PickUpDeliveryWithStore -> {
                binding.icon.loadImageUrl(deliveryOption.deliveryService.mainIconUrl)
                binding.title.setText(deliveryOption.deliveryService.title)

                // Pick-up delivery shows no address line, unlike home delivery.
                binding.value.isVisible = false

                buttonView.isVisible = hasTrackUrls
                buttonView.setOnClickListener { view ->
                    onTrackUrlsAltClick(view)
                }
                buttonView.text = buttonView.getStringById(R.string.screen_order_detail_tracking_tracking_code)
            }

            else -> {}
        }

    }

    private fun onStoreSelected(storeId: String, deliveryOption: DeliveryOption, view: View) {
        // The cast holds because this handler is only attached in the ClickAndCollectWithStore
        // branch.
        onStoreClick.invoke(storeId, (deliveryOption as DeliveryOption.ClickAndCollectWithStore).deliveryService.toDeliveryServiceName())
    }

    private fun onTrackUrlsClick(view: View) {
        // Reads trackUrls at tap time and falls back to an empty list when it is null.
        onTrackUrls(orderInfo.trackUrls ?: emptyList())
    }

    private fun onTrackUrlsAltClick(view: View) {
        onTrackUrls(orderInfo.trackUrls ?: emptyList())
    }
}
