/*
 * Fills the data_rows layout with an order's price summary: item count, total discount, delivery
 * method and price, payment price, earned and redeemed points, and totals with and without VAT.
 * Zero values either hide their row or show as free, depending on the row. Both attributes are
 * lateinit and must be set before bind runs.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.view.DataRow
import app.ui.binding2.DataRowsBinding
import app.extensions.formatNumber
import app.pricing.OrderInfo
import resources.R

@EpoxyModelClass
abstract class OrderSummaryModel : EpoxyModelWithHolder<OrderSummaryModel.Holder>() {

    class Holder : EpoxyHolder() {

        lateinit var binding: DataRowsBinding
            private set

        override fun bindView(itemView: View) {
            binding = DataRowsBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    lateinit var orderInfo: OrderInfo

    @EpoxyAttribute
    lateinit var onDiscountBreakdownClickListener: () -> Unit

    override fun getDefaultLayout(): Int = R.layout.data_rows

    override fun bind(holder: Holder) {
        val binding = holder.binding
        val order = orderInfo.order
        binding.fifthRow.value = binding.fifthRow.context.getString(R.string.screen_order_detail_summary_items, orderInfo.itemsQuantity)

        val totalDiscount = order.totalDiscount
        binding.firstRow.run {
            // The discount row hides only on an exact 0f; a tap on its label goes to
            // onDiscountBreakdownClickListener.
            isVisible = totalDiscount != 0f
            value = context.getString(R.string.text_price_czk, totalDiscount.formatNumber())
            setLabelClickListener(onDiscountBreakdownClickListener)
        }

        when {
            // Only the first matching flag sets the delivery label; if none is true the row's
            // secondary text is left as previously bound.
            order.isStoreDelivery -> binding.secondRow.setSecondary(R.string.text_delivery_store)
            order.isCourierDelivery -> binding.secondRow.setSecondary(R.string.text_delivery_courier)
            order.isParcelDelivery -> binding.secondRow.setSecondary(R.string.text_delivery_parcel)
        }

        formatPriceRow(binding.secondRow, order.priceDelivery)
        formatPriceRow(binding.thirdRow, order.pricePayment)

        binding.fourthRow.run {
            val earnedPoints = order.earnedPoints
            value = "+$earnedPoints"
            // Hidden only at zero; 50 earned points read "+50".
            isVisible = earnedPoints != 0
        }
        binding.sixthRow.run {
            val redeemedPoints = order.redeemedPoints
            value = "-$redeemedPoints"
            // Shown only for a positive count, e.g. 120 redeemed points read "-120".
            isVisible = redeemedPoints > 0
        }

        binding.eighthRow.run {
            value = context.getString(R.string.text_price_czk, order.priceTotalVatExclusive.formatNumber())
        }
        binding.seventhRow.run {
            value = context.getString(R.string.text_price_czk, order.priceTotal.formatNumber())
        }
    }

    private fun formatPriceRow(row: DataRow, price: Float) {
        // A price of exactly 0f shows the free text; any other value is formatted with
        // formatNumber into the CZK price string.
        val priceText = if (price == 0f) {
            row.context.getString(R.string.text_free)
        } else {
            row.context.getString(R.string.text_price_czk, price.formatNumber())
        }
        row.value = priceText
    }
}
