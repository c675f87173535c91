package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cart.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.extensions.debounce
import app.ui.binding2.ItemCardBinding
import app.extensions.addStrikeThrough
import app.extensions.formatNumber
import app.extensions.setEnabledRecursive
import app.extensions.setTextOrHide
import kotlinx.coroutines.CoroutineScope
import app.pricing.OrderItem

/**
 * One cart row showing a product, its price range, a quantity counter, and any limit notice.
 */
@EpoxyModelClass
abstract class CartItemModel : EpoxyModelWithHolder<CartItemModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.item_card

    override fun bind(holder: Holder) {
        // With no item, the holder's views are left as they were from earlier binds.
        val currentItem = item ?: return

        with(holder.binding) {
            imageView.setUrl(currentItem.product.imageUrl)
            imageView.setOnClickListener {
                onItemClickListener(currentItem)
            }

            label4.text = currentItem.product.name
            volume.setTextOrHide(currentItem.product.volume)
            if (currentItem.product.volume != null) flow.setFirstHorizontalBias(0f)

            // These are totals for the chosen quantity, e.g. unit price 20 × quantity 3 = 60.
            // label3 shows the unitPriceMax total, and the struck-through priceMax shows the
            // unitPrice total.
            val priceFrom = currentItem.product.unitPrice * currentItem.quantity
            val priceTo = currentItem.product.unitPriceMax * currentItem.quantity

            label3.text = label3.resources.getString(
                R.string._from,
                priceTo.formatNumber()
            )

            priceMax.text = priceMax.resources.getString(
                R.string._from,
                priceFrom.formatNumber()
            )
            priceMax.isVisible = currentItem.product.unitPriceMax < priceFrom

            // Marks the row as updating with quantity 0, then reports the removal immediately,
            // without waiting for the debounce.
            remove.setOnClickListener {
                holder.updateQuantity(currentItem, 0)
                onItemRemoveListener(currentItem)
            }

            // The debounced call with 0 does not update anything, because the debounce block
            // returns early for 0. The removal is reported directly here instead.
            counter.setOnMinValueClickListener {
                holder.updateQuantity(currentItem, 0)
                holder.quantityUpdateDebounce(currentItem to 0)
                onItemRemoveListener(currentItem)
            }

            counter.setOnValueChangedByClick {
                holder.quantityUpdateDebounce(currentItem to it)
            }

            // A locally changed quantity wins over the cart's quantity until the item is replaced.
            counter.value = currentItem.deliveredQuantity ?: currentItem.quantity

            setControlsVisibility(currentItem.isAvailable)

            bindQuantityLimit(currentItem)

            loading.isVisible = currentItem.isSelected
            counter.setEnabledRecursive(enableModification)
        }
    }

    private fun ItemCardBinding.bindQuantityLimit(currentItem: OrderItem) =
        currentItem
            .toCartItem()
            .run {
                // With no effective limit, the counter is unbounded.
                counter.maxValue = effectiveLimit ?: Int.MAX_VALUE

                quantityLimitReached.isVisible = currentItem.isAvailable && (reachesAnyLimit || exceedsAnyLimit)

                // The store-exceeded text takes precedence. If no branch matches, the text is left
                // unchanged.
                when {
                    exceedsStoreLimit -> {
                        quantityLimitReached.text =
                            quantityLimitReached.resources.getString(R.string.limit_exceeded_for_pharmacy)
                    }

                    isAtStoreLimit || isAtCartLimit || exceedsCartLimit -> {
                        quantityLimitReached.text =
                            quantityLimitReached.resources.getString(R.string.limit_reached_for_pharmacy)
                    }
                }
            }

    /**
     * isInvisible keeps the counter's space in the layout, so rows keep the same height.
     */
    private fun ItemCardBinding.setControlsVisibility(isAvailable: Boolean) {
        notice.isVisible = !isAvailable
        counter.isInvisible = !isAvailable
        remove.isVisible = !isAvailable
    }

    @EpoxyAttribute
    lateinit var onItemClickListener: (OrderItem) -> Unit

    @EpoxyAttribute
    lateinit var onItemRemoveListener: (OrderItem) -> Unit

    @EpoxyAttribute
    lateinit var onValueChangeListener: (OrderItem, Int) -> Unit

    @EpoxyAttribute
    lateinit var scope: CoroutineScope

    @EpoxyAttribute
    var enableModification: Boolean = false

    @EpoxyAttribute
    var item: OrderItem? = null

    /**
     * Inner, so it can reach the model's scope and listeners. scope is read when the holder is
     * constructed, so it must be set by then.
     */
    inner class Holder : EpoxyHolder() {

        lateinit var binding: ItemCardBinding
            private set

        // Collapses rapid counter clicks into a single quantity update
        val quantityUpdateDebounce: (Pair<OrderItem, Int>) -> Unit =
            debounce(DELAY_IN_MILLIS, scope) { (item, quantity) ->
                if (quantity == 0) return@debounce
                updateQuantity(item, quantity)
                onValueChangeListener(item, quantity)
            }

        override fun bindView(itemView: View) {
            binding = ItemCardBinding.bind(itemView)
            // Applied once per view, when it is first bound.
            binding.priceMax.addStrikeThrough()
        }

        /**
         * Mutates the item itself and shows the loading indicator. A later bind keeps the
         * indicator on through isSelected.
         */
        fun updateQuantity(item: OrderItem, quantity: Int) {
            item.isSelected = true
            item.deliveredQuantity = quantity
            binding.loading.isVisible = true
        }
    }

    private companion object {

        /**
         * Counter clicks within 500 ms collapse into one update.
         */
        private const val DELAY_IN_MILLIS = 500L
    }
}
