/*
 * Epoxy row model that shows one SearchItem with its prices, stickers, and either an add-to-basket
 * button or a quantity counter. It forwards clicks and quantity changes to the listener
 * attributes. The inner Holder owns the view binding and a debounce running on the model's scope.
 * Each basket action shows a loading spinner, and the next bind hides it again.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.extensions.debounce
import databinding.ItemProductLinearBinding
import formatting.applyPriceStyle
import formatting.toPriceNumber
import items.SearchItem
import kotlinx.coroutines.CoroutineScope
import products.R
import stickers.showSticker

@EpoxyModelClass
internal abstract class SearchItemModel : EpoxyModelWithHolder<SearchItemModel.Holder>() {

    @EpoxyAttribute
    var item: SearchItem? = null
    @EpoxyAttribute
    lateinit var onLongItemClickListener: (SearchItem, View) -> Unit
    @EpoxyAttribute
    lateinit var onItemClickListener: (SearchItem) -> Unit
    @EpoxyAttribute
    lateinit var onAddToBasketClickListener: (SearchItem) -> Unit
    @EpoxyAttribute
    lateinit var onQuantityChangeListener: (SearchItem, Int) -> Unit
    @EpoxyAttribute
    lateinit var scope: CoroutineScope

    override fun bind(holder: Holder) {
        val item = item ?: return
        // Null stock or order limit counts as unlimited. For example, stock 3 with no limit gives
        // 3, and neither value gives Int.MAX_VALUE.
        val maxQuantity = minOf(item.stockQuantity ?: Int.MAX_VALUE, item.orderLimit ?: Int.MAX_VALUE)
        with(holder.binding) {
            name.text = item.name
            productImage.setImage(item.imageUrl)
            favoriteIcon.isVisible = item.isFavorite
            priceMin.text = priceMin.resources.getString(R.string.currency, item.minPrice.toPriceNumber())
            if (item.hasPriceRange) {
                priceMax.text = priceMax.resources.getString(R.string.price_from_fmt, item.maxPrice.toPriceNumber())
            } else {
                priceMax.text = priceMax.resources.getString(R.string.currency, item.maxPrice.toPriceNumber())
            }
            // Equal prices hide priceMax whatever hasPriceRange says.
            priceMax.isVisible = item.minPrice < item.maxPrice
            sticker1.showSticker(item.stickers.getOrNull(0))
            sticker2.showSticker(item.stickers.getOrNull(1))
            loading.visibility = View.GONE
            // Zero stock disables the button. The button shows only while the basket is empty, and
            // the counter takes its place otherwise.
            buttonAddToBasket.isEnabled = maxQuantity > 0
            buttonAddToBasket.isVisible = item.basketQuantity <= 0
            buttonAddToBasket.setOnClickListener { holder.addToBasket(item) }
            counterView.setMaxValue(maxQuantity)
            counterView.isVisible = item.basketQuantity > 0
            counterView.setValue(item.basketQuantity)
            // Click changes go to the debounce, not straight to the listener.
            counterView.setOnValueChangedByClick {
                holder.quantityUpdateDebounce(item to it)
            }
            // Queues 0, which the debounce action skips, then reports the removal at once through
            // resetQuantity.
            counterView.setOnMinValueClickListener {
                holder.quantityUpdateDebounce(item to 0)
                holder.resetQuantity(item)
            }
            subtitle.text = item.subtitle ?: item.defaultSubtitle

            // Returning true consumes the long press.
            root.setOnLongClickListener {
                onLongItemClickListener(item, it)
                true
            }
            root.setOnClickListener {
                onItemClickListener(item)
            }
        }
    }

    override fun getDefaultLayout() = R.layout.item_product_linear

    /**
     * Being inner lets it read the listeners and scope, and its initializer reads scope, so scope
     * must be set before Epoxy creates the holder.
     */
    inner class Holder : EpoxyHolder() {
        lateinit var binding: ItemProductLinearBinding
            private set

        // Quantity changes from the counter are reported only after they settle.
        val quantityUpdateDebounce = debounce<Pair<SearchItem, Int>>(500, scope) { (item, count) ->
            if (count != 0) {
                // Zero is not reported here, because resetQuantity already reports it directly.
                showLoading()
                onQuantityChangeListener(item, count)
            }
        }

        private fun showLoading() {
            binding.loading.visibility = View.VISIBLE
        }

        override fun bindView(itemView: View) {
            // showLoading and the click handlers use binding, so bindView must run before any of
            // them.
            binding = ItemProductLinearBinding.bind(itemView)
            binding.priceMax.applyPriceStyle()
        }

        fun addToBasket(item: SearchItem) {
            showLoading()
            onAddToBasketClickListener(item)
        }

        fun resetQuantity(item: SearchItem) {
            showLoading()
            onQuantityChangeListener(item, 0)
        }
    }
}
