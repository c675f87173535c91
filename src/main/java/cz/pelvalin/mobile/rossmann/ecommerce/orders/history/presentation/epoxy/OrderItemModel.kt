/*
 * Binds an OrderInfo into the order_card layout: the ERP state drives the progress view, the
 * description color and which action button appears, and the order's items feed five fixed image
 * slots plus a more-items overlay. Taps go through private handlers that unpack the OrderInfo for
 * the caller's lambdas: order id and number for the card, handover PIN for delivery, the whole
 * OrderInfo for payment.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.view.BaseImageLoadingView
import app.ui.binding2.OrderCardBinding
import app.extensions.formatDottedDateTime
import app.extensions.formatNumber
import app.pricing.OrderInfo
import orderstate.toColorRes
import resources.R

/**
 * A card in the order history list with the state, number, price, date, up to five product images
 * and one optional actionButton.
 */
@EpoxyModelClass
abstract class OrderItemModel : EpoxyModelWithHolder<OrderItemModel.Holder>() {

    class Holder : EpoxyHolder() {

        lateinit var binding: OrderCardBinding
            private set

        override fun bindView(itemView: View) {
            binding = OrderCardBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    var orderInfo: OrderInfo? = null

    @EpoxyAttribute
    lateinit var onItemClicked: (String, String) -> Unit

    @EpoxyAttribute
    lateinit var onDeliveryCodeClick: (String) -> Unit

    @EpoxyAttribute
    lateinit var onPaymentClick: (OrderInfo) -> Unit

    override fun getDefaultLayout(): Int = R.layout.order_card

    override fun bind(holder: Holder) {
        // A null orderInfo returns before touching any view, so a recycled card keeps whatever the
        // previous model bound.
        val orderInfo = this.orderInfo ?: return
        val binding = holder.binding
        val order = orderInfo.order

        with(binding) {
            stateProgress.state = order.erpState

            priceText.text = priceText.context.getString(R.string.screen_order_history_item_number, order.orderNumber)

            // Without a description, the unknown-status text appears only when erpState is null as
            // well; a known state with no description gets an empty line.
            dateText.text = order.erpStateDescription ?: if (order.erpState == null) {
                dateText.context.getString(R.string.screen_order_detail_unknown_status)
            } else {
                ""
            }

            dateText.setTextColor(ContextCompat.getColor(dateText.context, order.erpState.toColorRes()))

            // At most five product images are shown, the rest is counted in the overlay
            val moreCount = order.items.size - 5
            statusText.isVisible = moreCount > 0
            // With 8 items moreCount is 3 and the overlay shows; with 4 items it is -1 and stays
            // hidden.
            statusText.text = root.context.getString(R.string.screen_order_history_item_more, moreCount)

            // Items without an image URL are dropped before take(5).
            val images = order.items.mapNotNull { it.product.imageUrl }.take(5)
            bindProductImages(binding, images)

            subtitleText.text = subtitleText.context.getString(
                R.string.screen_order_history_item_items,
                order.priceTotal.formatNumber()
            )
            titleText.text = titleText.context.getString(
                R.string.screen_order_history_item_when,
                order.published?.formatDottedDateTime() ?: ""
            )

            // This resolves to the private onItemClicked(OrderInfo, View) overload, not the lambda
            // attribute of the same name, which takes two Strings.
            root.setOnClickListener { view ->
                onItemClicked(orderInfo, view)
            }

            when {
                // The delivery branch is checked first, so it wins if both flags are true; every
                // branch sets visibility so a recycled card keeps no stale button.
                order.erpState?.isPreparedForDelivery == true -> {
                    actionButton.isVisible = true
                    actionButton.setText(R.string.screen_order_history_item_delivery_action)
                    actionButton.setOnClickListener { view ->
                        onDeliveryCodeClicked(orderInfo, view)
                    }
                }
                order.erpState?.isWaitingForPayment == true -> {
                    actionButton.isVisible = true
                    actionButton.setText(R.string.screen_order_history_item_payment_action)
                    actionButton.setOnClickListener { view ->
                        onPaymentClicked(orderInfo, view)
                    }
                }
                else -> {
                    actionButton.isVisible = false
                }
            }
        }
    }

    private fun onItemClicked(item: OrderInfo, view: View) {
        onItemClicked.invoke(item.order.id, item.order.orderNumber)
    }

    private fun onDeliveryCodeClicked(item: OrderInfo, view: View) {
        // requireNotNull throws IllegalArgumentException when the order has no handover PIN, so
        // this button must only appear for orders that carry one.
        onDeliveryCodeClick(requireNotNull(item.handoverPin))
    }

    private fun onPaymentClicked(item: OrderInfo, view: View) {
        onPaymentClick(item)
    }

    private fun bindProductImages(binding: OrderCardBinding, list: List<String>) {
        bindProductImage(binding.productImage, list.getOrNull(0))
        bindProductImage(binding.thumbnailImage, list.getOrNull(1))
        bindProductImage(binding.bannerImage, list.getOrNull(2))
        bindProductImage(binding.badgeImage, list.getOrNull(3))
        bindProductImage(binding.iconImage, list.getOrNull(4))
    }

    private fun bindProductImage(imageView: BaseImageLoadingView<*>, url: String?) {
        // Null or blank URLs make the slot invisible, which keeps its layout space; setUrl is
        // called with the value in every case.
        imageView.isInvisible = url.isNullOrBlank()
        imageView.setUrl(url)
    }

}
