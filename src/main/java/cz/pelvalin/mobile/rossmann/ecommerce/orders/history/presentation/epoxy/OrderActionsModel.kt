/*
 * Binds one order's status rows and action buttons into the data_row_buttons layout, reading
 * everything from orderState on each bind. The third row holds the order number and the second the
 * publish date. The first row shows the delivered timestamp only when erpState reports delivery.
 * Store-delivery orders get date and time, other orders a numeric date only. The pay and cancel
 * buttons appear while payment is awaited, and the third button while the order is prepared for
 * delivery. The three click lambdas are lateinit attributes the caller must set.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import androidx.core.view.isVisible
import app.extensions.formatDottedDateNumeric
import app.extensions.formatDottedDateTime
import app.pricing.OrderInfo
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.binding2.DataRowButtonsBinding

@EpoxyModelClass
abstract class OrderActionsModel : EpoxyModelWithHolder<OrderActionsModel.Holder>() {

    @EpoxyAttribute
    var orderState: OrderInfo? = null

    @EpoxyAttribute
    lateinit var onPayOrderClickListener: () -> Unit

    @EpoxyAttribute
    lateinit var onCancelOrderClickListener: () -> Unit

    @EpoxyAttribute
    lateinit var onDeliveryCodeClick: () -> Unit

    override fun getDefaultLayout() = R.layout.data_row_buttons

    override fun bind(holder: Holder) {
        with(holder.binding) {
            // Without an order the rows and buttons are hidden and the listeners cleared, so a
            // recycled row shows nothing the previous model left in it.
            val order = orderState?.order ?: run {
                firstRow.isVisible = false
                secondRow.setValueOrHide(null)
                thirdRow.isVisible = false
                firstButton.isVisible = false
                secondButton.isVisible = false
                thirdButton.isVisible = false
                firstButton.setOnClickListener(null)
                secondButton.setOnClickListener(null)
                thirdButton.setOnClickListener(null)
                return
            }

            thirdRow.isVisible = true
            thirdRow.value = order.orderNumber
            // orderState?.order here is the same object as order; only the formatter differs
            // between the two delivery types.
            secondRow.setValueOrHide(
                if (order.isStoreDelivery) {
                    orderState?.order?.published?.formatDottedDateTime()
                } else {
                    orderState?.order?.published?.formatDottedDateNumeric()
                }
            )

            // Visibility is set from the delivered flag before the branch below fills the label
            // and value.
            firstRow.isVisible = order.erpState?.isDelivered == true

            val showDeliveredRow = order.erpState?.isDelivered == true
            if (showDeliveredRow) {
                if (order.isStoreDelivery) {
                    firstRow.setLabel(R.string.row_label_delivered_time)
                    firstRow.setValueOrHide(orderState?.deliveredTimeStamp?.formatDottedDateTime())
                } else {
                    firstRow.setLabel(R.string.row_label_delivered_date)
                    firstRow.setValueOrHide(orderState?.deliveredTimeStamp?.formatDottedDateNumeric())
                }
            }

            // Pay and cancel share one flag, so they always appear or hide together.
            val showButtons = order.erpState?.isWaitingForPayment == true
            firstButton.isVisible = showButtons
            secondButton.isVisible = showButtons
            thirdButton.isVisible = order.erpState?.isPreparedForDelivery == true

            // Listeners are attached whatever the buttons' visibility, and each lambda reads its
            // property only when clicked, so an unset listener throws
            // UninitializedPropertyAccessException at click time, not during bind.
            firstButton.setOnClickListener { onPayOrderClickListener() }
            secondButton.setOnClickListener { onCancelOrderClickListener() }
            thirdButton.setOnClickListener { onDeliveryCodeClick() }
        }
    }

    /**
     * The binding is created once per inflated view in bindView and only replaced there, because
     * of the private setter.
     */
    class Holder : EpoxyHolder() {
        lateinit var binding: DataRowButtonsBinding
            private set

        override fun bindView(itemView: View) {
            binding = DataRowButtonsBinding.bind(itemView)
        }
    }

}
