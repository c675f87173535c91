package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding2.InfoRowsBinding
import app.cart.detail.CartDetail
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import ecommerce.R
import formatting.formatNumber

abstract class CartSummaryModel : EpoxyModelWithHolder<CartSummaryModel.CartSummaryHolder>() {

    @EpoxyAttribute lateinit var context: Context
    @EpoxyAttribute var summary: CartDetail? = null

    @EpoxyAttribute var discountClickListener: (() -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.info_rows
    }

    override fun bind(holder: CartSummaryHolder) {
        with(holder.binding) {
            //Number of items
            val numItems = summary?.items?.sumOf { it.quantity }
            // A null cart or item list clears the count text, so a recycled view never keeps the
            // count from an earlier bind.
            value2.text = if (numItems != null) context.resources.getString(R.string.cart_item_count, numItems) else null

            //Total discount
            val totalDiscount = summary?.discounts?.totalDiscount
            // A null discount hides the row and divider. A zero discount still sets the title but
            // keeps both hidden. Row and divider visibility always change together.
            if (totalDiscount != null) {
                title.text = context.resources.getString(R.string.cart_total_discount, totalDiscount.formatNumber())
                discountRow.isVisible = totalDiscount > 0f
                discountDivider.isVisible = totalDiscount > 0f
                // The listener property is read when the row is tapped, not when it is bound.
                discountRow.setOnClickListener { discountClickListener?.invoke() }
            } else {
                discountRow.isVisible = false
                discountDivider.isVisible = false
            }

            //For items total price
            val priceForGoods = summary?.priceGoods?.formatNumber()
            value1.text = context.resources.getString(R.string.cart_price_goods, priceForGoods)
        }
    }

    class CartSummaryHolder : EpoxyHolder() {
        lateinit var binding: InfoRowsBinding
            private set
        override fun bindView(itemView: View) {
            binding = InfoRowsBinding.bind(itemView)
        }
    }
}
