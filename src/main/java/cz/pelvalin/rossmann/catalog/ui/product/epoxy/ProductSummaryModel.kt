/*
 * Epoxy model for a compact product tile. The holder binds views once and strikes through the
 * higher price. Each bind fills image, basket badge, prices, up to two stickers and title from
 * item, and wires click and long click to the listener attributes. Unbind clears both sticker
 * images before the view is reused.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.extensions.addStrikeThrough
import app.extensions.formatNumber
import productbindings.ProductSummaryBinding
import catalog.model.ProductItem
import productresources.ProductLayouts
import productresources.ProductStrings
import app.sticker.bind

@EpoxyModelClass
internal abstract class ProductSummaryModel :
    EpoxyModelWithHolder<ProductSummaryModel.ProductSummaryHolder>() {

    @EpoxyAttribute
    var item: ProductItem? = null

    @EpoxyAttribute
    lateinit var onLongItemClickListener: (ProductItem, View) -> Unit

    @EpoxyAttribute
    lateinit var onItemClickListener: (ProductItem) -> Unit

    override fun getDefaultLayout(): Int = ProductLayouts.productSummary

    override fun unbind(holder: ProductSummaryHolder) {
        super.unbind(holder)
        // Cleared here so a recycled tile does not show the previous product's stickers.
        holder.binding.sticker1.clearImage()
        holder.binding.sticker2.clearImage()
    }

    class ProductSummaryHolder : EpoxyHolder() {

        lateinit var binding: ProductSummaryBinding
            private set

        override fun bindView(itemView: View) {
            binding = ProductSummaryBinding.bind(itemView)
            // Done once per view rather than per bind, since priceMax keeps the strikethrough for
            // every product shown.
            binding.priceMax.addStrikeThrough()
        }
    }

    override fun bind(holder: ProductSummaryHolder) {
        item?.let { item ->

            holder.binding.apply {
                image.setUrl(item.imageUrl)
                basketIndicator.isVisible = item.inBasket > 0
                basketCount.text = basketCount.resources.getString(
                    ProductStrings.basketCount,
                    item.inBasket,
                )
                priceMin.text =
                    priceMin.resources.getString(ProductStrings.price, item.priceMin.formatNumber())
                priceMax.text =
                    priceMax.resources.getString(ProductStrings.price, item.priceMax.formatNumber())

                // The crossed-out price shows only when it is higher: 49 and 59 shows both, while
                // 59 and 59 hides priceMax.
                priceMax.isVisible = item.priceMin < item.priceMax

                // getOrNull passes null for a missing slot; with one sticker, sticker1 gets it and
                // sticker2 is bound with null.
                sticker1.bind(item.stickersLeft.getOrNull(0))
                sticker2.bind(item.stickersLeft.getOrNull(1))

                title.text = item.titleAlt ?: item.volume

                root.setOnLongClickListener {
                    onLongItemClickListener(item, it)
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return@setOnLongClickListener true
                }
                root.setOnClickListener { onItemClickListener(item) }
            }
        }
    }
}
