/*
 * Shows one product from search results in a recycled item view and forwards taps to listener
 * lambdas set on the model. bind fills the view from item, and the Holder owns the view binding
 * and shows a loading indicator before calling the basket and quantity listeners, with counter
 * clicks going through a debounced lambda. The listeners and scope are lateinit and must be
 * assigned before use, and nothing is bound while item is null.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.extensions.debounce
import cz.pelvalin.mobile.rossmann.R
import databinding.SearchItemBinding
import formatting.PriceFormatter
import formatting.strikeThrough
import kotlinx.coroutines.CoroutineScope
import layouts.ModelLayoutRes
import shelf.ShelfItem
import sticker.StickerBinder
import kotlin.math.min

abstract class SearchItemModel : EpoxyModelWithHolder<SearchItemModel.Holder>() {
    lateinit var onItemClickListener: (ShelfItem) -> Unit
    lateinit var onLongItemClickListener: (ShelfItem, View) -> Unit
    lateinit var onAddToBasketClickListener: (ShelfItem) -> Unit
    lateinit var onQuantityChangeListener: (ShelfItem, Int) -> Unit
    lateinit var scope: CoroutineScope
    var item: ShelfItem? = null

    override fun getDefaultLayout(): Int {
        return ModelLayoutRes.searchItem
    }

    override fun bind(holder: Holder) {
        item?.let { item ->
            val quantityLimit = item.maxQuantity ?: Int.MAX_VALUE
            val stockLimit = item.stockLimit ?: Int.MAX_VALUE
            val maxQuantity = min(quantityLimit, stockLimit)

            holder.binding.apply {
                title.text = item.name
                productImage.setUrl(item.imageUrl)
                favoriteIcon.visibility = if (item.isFavorite) View.VISIBLE else View.GONE

                price.text = price.resources.getString(
                    R.string.price_format,
                    PriceFormatter.format(item.price)
                )
                if (item.isDiscounted) {
                    priceMax.text = priceMax.resources.getString(
                        R.string.price_format_discount,
                        PriceFormatter.format(item.regularPrice)
                    )
                } else {
                    priceMax.text = priceMax.resources.getString(
                        R.string.price_format,
                        PriceFormatter.format(item.regularPrice)
                    )
                }
                // Visibility depends only on price being below regularPrice, for example 79
                // against 99; isDiscounted above only picks the format string.
                priceMax.visibility = if (item.price < item.regularPrice) View.VISIBLE else View.GONE
                StickerBinder.bind(sticker1, item.stickers.getOrNull(0))
                StickerBinder.bind(sticker2, item.stickers.getOrNull(1))

                // Holders are reused and only showLoading makes the indicator visible, so every
                // bind hides it again.
                loading.visibility = View.GONE
                // A limit of 0 disables the button but keeps it visible; the button and the
                // counter swap visibility on whether the basket already holds the item.
                buttonAddToBasket.isEnabled = maxQuantity > 0
                buttonAddToBasket.visibility =
                    if (item.quantityInBasket > 0) View.GONE else View.VISIBLE
                buttonAddToBasket.setOnClickListener {
                    holder.onAddToBasket(item)
                }
                counterView.setMaxValue(maxQuantity)
                counterView.visibility =
                    if (item.quantityInBasket > 0) View.VISIBLE else View.GONE
                counterView.setValue(item.quantityInBasket)
                counterView.setOnValueChangedByClick {
                    holder.quantityUpdateDebounce(Pair(item, it))
                }
                // Reaching the minimum sends 0 through the debounced lambda, which ignores it, and
                // reports the zero at once through onQuantityZero.
                counterView.setOnMinValueClickListener {
                    holder.quantityUpdateDebounce(Pair(item, 0))
                    holder.onQuantityZero(item)
                }
                subtitle.text = item.subtitle ?: item.fallbackSubtitle
                root.setOnLongClickListener {
                    onLongItemClickListener(item, it)
                    // Returning true consumes the long press, so the plain click listener does not
                    // fire as well.
                    true
                }
                root.setOnClickListener {
                    onItemClickListener(item)
                }
            }
        }
    }

    /**
     * Inner so it can read the model's scope and listeners; its property initializer reads scope
     * when the holder is constructed, so scope must already be assigned.
     */
    inner class Holder : EpoxyHolder() {
        lateinit var binding: SearchItemBinding
            private set

        // Zero quantities are skipped here; they go through onQuantityZero instead.
        val quantityUpdateDebounce: ((Pair<ShelfItem, Int>) -> Unit) =
            debounce(500, scope) { pair ->
                val item = pair.first
                val quantity = pair.second
                if (quantity != 0) {
                    showLoading()
                    onQuantityChangeListener(item, quantity)
                }
            }

        fun onAddToBasket(item: ShelfItem) {
            showLoading()
            onAddToBasketClickListener(item)
        }

        fun onQuantityZero(item: ShelfItem) {
            showLoading()
            onQuantityChangeListener(item, 0)
        }

        private fun showLoading() {
            binding.loading.visibility = View.VISIBLE
        }

        /**
         * The strike-through is set once per view here, not in bind.
         */
        override fun bindView(itemView: View) {
            binding = SearchItemBinding.bind(itemView)
            binding.priceMax.strikeThrough()
        }
    }

    private companion object
}
