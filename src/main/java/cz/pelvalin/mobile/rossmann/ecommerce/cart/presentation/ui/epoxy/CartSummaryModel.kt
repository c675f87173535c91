/*
 * Fills one info-rows layout with a cart summary: the summed item quantity, a tappable
 * total-discount row and the formatted goods price. Epoxy builds the Holder, whose bindView
 * inflates the binding once, and bind then writes every field from cartItem on each pass. The text
 * comes from context resources, so context has to be set before bind runs.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding2.InfoRowsBinding
import app.cart.detail.CartDetailVo as CartDetail
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import ecommerce.R
import app.extensions.formatNumber

abstract class CartSummaryModel : EpoxyModelWithHolder<CartSummaryModel.Holder>() {

    /**
     * It is lateinit, so binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute lateinit var context: Context
    @EpoxyAttribute var cartItem: CartDetail? = null

    @EpoxyAttribute var onEditClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.info_rows
    }

    override fun bind(holder: Holder) {
        with(holder.binding) {
            //Number of items
            val numItems = cartItem?.items?.sumOf { it.quantity }
            value2.text = if (numItems != null) context.resources.getString(R.string.cart_item_count, numItems) else null

            //Total discount
            val totalDiscount = cartItem?.discounts?.totalDiscount
            if (totalDiscount != null) {
                title.text = context.resources.getString(R.string.cart_total_discount, totalDiscount.formatNumber())
                // The title is filled for any non-null discount, but the row and divider show only
                // when the discount is above zero, so a discount of 0f stays hidden.
                row1.isVisible = totalDiscount > 0f
                divider.isVisible = totalDiscount > 0f
                row1.setOnClickListener { onEditClick?.invoke() }
            } else {
                row1.isVisible = false
                divider.isVisible = false
            }

            //For items total price
            val priceForGoods = cartItem?.priceGoods?.formatNumber()
            // The price is formatted with formatNumber before it goes into the string, and a null
            // price clears the text.
            value1.text = if (priceForGoods != null) context.resources.getString(R.string.cart_price_goods, priceForGoods) else null
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: InfoRowsBinding
            private set
        override fun bindView(itemView: View) {
            binding = InfoRowsBinding.bind(itemView)
        }
    }
}
