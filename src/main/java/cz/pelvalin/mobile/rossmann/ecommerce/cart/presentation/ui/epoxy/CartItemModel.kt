/*
 * Binds one cart line: the product image, name and volume, a price range scaled by quantity, a
 * quantity counter, a limit warning and a loading overlay. Counter clicks go through a debounced
 * function owned by the holder. When it fires, it writes the new quantity into the shared
 * OrderItem, shows the loading view and calls onQuantityChange. Removal calls onLongClick
 * directly. The holder is an inner class that reads scope when it is created, so scope must be set
 * before the first holder exists.
 */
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

@EpoxyModelClass
abstract class CartItemModel : EpoxyModelWithHolder<CartItemModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.item_card

    override fun bind(holder: Holder) {
        // With no item nothing is bound, and a recycled view keeps its previous contents.
        val currentItem = item ?: return

        with(holder.binding) {
            imageView.setUrl(currentItem.product.imageUrl)
            imageView.setOnClickListener {
                onClick(currentItem)
            }

            label4.text = currentItem.product.name
            label5.setTextOrHide(currentItem.product.volume)
            if (currentItem.product.volume != null) flow.setFirstHorizontalBias(0f)

            // Both totals are per-unit bounds times quantity. For example, priceMin 10, priceMax 8
            // and quantity 2 give priceFrom 20 and priceTo 16.
            val priceFrom = currentItem.product.priceMin * currentItem.quantity
            val priceTo = currentItem.product.priceMax * currentItem.quantity

            label3.text = label3.resources.getString(
                R.string._from,
                priceTo.formatNumber()
            )

            label2.text = label2.resources.getString(
                R.string._from,
                priceFrom.formatNumber()
            )
            // In that example 16 < 20, so label2 shows 20, struck through by bindView, next to
            // label3 showing 16. When priceTo is not below priceFrom, label2 is hidden.
            label2.isVisible = priceTo < priceFrom

            // Removal skips the debounce: the item is marked as loading with quantity 0 before
            // onLongClick is called.
            secondButton.setOnClickListener {
                holder.updateQuantity(currentItem, 0)
                onLongClick(currentItem)
            }

            itemCounter.onMinValueClickListener = {
                holder.updateQuantity(currentItem, 0)
                holder.quantityUpdateDebounce(currentItem to 0)
                onLongClick(currentItem)
            }

            itemCounter.onValueChangedByClick = {
                holder.quantityUpdateDebounce(currentItem to it)
            }

            // deliveredQuantity is set by updateQuantity, so a pending edit survives a rebind and
            // is shown instead of the stored quantity.
            itemCounter.value = currentItem.deliveredQuantity ?: currentItem.quantity

            setControlsVisibility(currentItem.available)

            bindQuantityLimit(currentItem)

            // selected is set by updateQuantity and by the controller, and it is never cleared in
            // this model.
            loadingView.isVisible = currentItem.selected
            itemCounter.setEnabledRecursive(enableModification)
        }
    }

    private fun ItemCardBinding.bindQuantityLimit(currentItem: OrderItem) =
        currentItem
            .toCartItem()
            .run {
                // With no effective limit, the counter's maximum is Int.MAX_VALUE.
                itemCounter.setMaxValue(getEffectiveLimit() ?: Int.MAX_VALUE)

                // The warning shows only for available items that are at or over any limit.
                label1.isVisible = currentItem.available && (isAtAnyLimit || exceedsAnyLimit)

                // Exceeding the store limit has its own text. Reaching either limit, or exceeding
                // the cart limit, uses the "reached" text. If no branch matches, label1 keeps its
                // earlier text.
                when {
                    exceedsStoreLimit -> {
                        label1.text =
                            label1.resources.getString(R.string.limit_exceeded_for_pharmacy)
                    }

                    isAtStoreLimit || isAtCartLimit || exceedsCartLimit -> {
                        label1.text =
                            label1.resources.getString(R.string.limit_reached_for_pharmacy)
                    }
                }
            }

    private fun ItemCardBinding.setControlsVisibility(isAvailable: Boolean) {
        titleText.isVisible = !isAvailable
        // isInvisible keeps the counter's space in the layout, whereas the title and the second
        // button are removed from it.
        itemCounter.isInvisible = !isAvailable
        secondButton.isVisible = !isAvailable
    }

    @EpoxyAttribute
    lateinit var onClick: (OrderItem) -> Unit

    @EpoxyAttribute
    lateinit var onLongClick: (OrderItem) -> Unit

    @EpoxyAttribute
    lateinit var onQuantityChange: (OrderItem, Int) -> Unit

    @EpoxyAttribute
    lateinit var scope: CoroutineScope

    @EpoxyAttribute
    var enableModification: Boolean = false

    @EpoxyAttribute
    var item: OrderItem? = null

    /**
     * Being inner lets the debounce read the model's scope and onQuantityChange when the holder is
     * constructed.
     */
    inner class Holder : EpoxyHolder() {

        lateinit var binding: ItemCardBinding
            private set

        // Collapses rapid counter clicks into a single quantity update
        val quantityUpdateDebounce: (Pair<OrderItem, Int>) -> Unit =
            debounce(DELAY_IN_MILLIS, scope) { (item, quantity) ->
                if (quantity == 0) return@debounce
                // The item is mutated before the callback is called, so a rebuild that runs before
                // the callback's result arrives still shows the loading state and the new
                // quantity.
                updateQuantity(item, quantity)
                onQuantityChange(item, quantity)
            }

        override fun bindView(itemView: View) {
            binding = ItemCardBinding.bind(itemView)
            // The strike-through is applied once per view binding, not on every bind.
            binding.label2.addStrikeThrough()
        }

        /**
         * Writes to the OrderItem instance itself, so the change persists across rebinds of any
         * model that holds the same object.
         */
        fun updateQuantity(item: OrderItem, quantity: Int) {
            item.selected = true
            item.deliveredQuantity = quantity
            binding.loadingView.isVisible = true
        }
    }

    private companion object {

        private const val DELAY_IN_MILLIS = 500L
    }
}
