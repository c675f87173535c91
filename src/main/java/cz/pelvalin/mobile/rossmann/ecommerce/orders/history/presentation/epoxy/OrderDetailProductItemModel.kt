/*
 * Shows one ordered item as an image card. bind fills the image, name and amount badge from
 * item.product, then formats the total price and the quantity into string resources. A click
 * anywhere on the card root forwards to onItemClickListener. Both lateinit attributes must be set
 * before the model is bound.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import app.extensions.formatNumber
import app.pricing.OrderItem
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.binding2.ImageCardBinding

@EpoxyModelClass
abstract class OrderDetailProductItemModel : EpoxyModelWithHolder<OrderDetailProductItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var item: OrderItem

    @EpoxyAttribute
    lateinit var onItemClickListener: () -> Unit

    override fun getDefaultLayout() = R.layout.image_card

    override fun bind(holder: Holder) {
        with(holder.binding) {
            imageView.setUrl(item.product.imageUrl)
            // The product name goes into priceView, and the price and quantity go into
            // subtitleView and titleView below.
            priceView.text = item.product.name
            badgeBackgroundView.text = item.product.amount

            // totalPrice passes through formatNumber first, and the resulting text fills the
            // placeholder of reservation_product_price.
            subtitleView.text = subtitleView.context
                .getString(R.string.reservation_product_price, item.totalPrice.formatNumber())
            titleView.text = titleView.context
                .getString(R.string.reservation_product_quantity, item.quantity)

            root.setOnClickListener { onItemClickListener() }
        }
    }

    /**
     * Holds the ImageCardBinding that bindView creates once for each inflated card view.
     */
    class Holder : EpoxyHolder() {
        lateinit var binding: ImageCardBinding
            private set

        override fun bindView(itemView: View) {
            binding = ImageCardBinding.bind(itemView)
        }

    }
}
