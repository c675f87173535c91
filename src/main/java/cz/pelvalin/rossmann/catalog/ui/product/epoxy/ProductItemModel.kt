/*
 * Epoxy model that hosts a Compose product card inside a recycled view. The holder binds the view
 * once and records its layout width. Each bind then sets that width again, stretched to the parent
 * or restored. When an item is present, it also sets the card content with callbacks that forward
 * to the model's listener attributes.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.core.view.updateLayoutParams
import kotlinx.coroutines.CoroutineScope
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.rossmann.catalog.ui.product.components.ProductCardView
import productbindings.ProductItemBinding
import catalog.model.ProductItem
import productresources.ProductLayouts

@EpoxyModelClass
internal abstract class ProductItemModel : EpoxyModelWithHolder<ProductItemModel.ProductItemHolder>() {

    @EpoxyAttribute
    lateinit var onLongItemClickListener: (ProductItem, View) -> Unit

    @EpoxyAttribute
    lateinit var onItemClickListener: (ProductItem) -> Unit

    @EpoxyAttribute
    lateinit var onAddToBasketClickListener: (ProductItem) -> Unit

    @EpoxyAttribute
    lateinit var onQuantityChangeListener: (ProductItem, Int) -> Unit

    @EpoxyAttribute
    var item: ProductItem? = null

    @EpoxyAttribute
    lateinit var coroutineScope: CoroutineScope

    /**
     * Read both when the holder first binds its view and on every bind, so a recycled view follows
     * the current model's value.
     */
    @EpoxyAttribute
    var fullWidth: Boolean = false

    override fun getDefaultLayout(): Int = ProductLayouts.productItem

    inner class ProductItemHolder : EpoxyHolder() {

        lateinit var binding: ProductItemBinding
            private set

        /**
         * Width taken from the inflated layout before any stretch; bind restores it when fullWidth
         * is false.
         */
        var defaultWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
            private set

        override fun bindView(itemView: View) {
            binding = ProductItemBinding.bind(itemView)
            // Captured before the stretch below, otherwise a full-width first bind would record
            // MATCH_PARENT as the default.
            defaultWidth = binding.root.layoutParams.width

            // Stretch the card to the parent's width
            if (fullWidth) {
                binding.root.updateLayoutParams {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    override fun bind(holder: ProductItemHolder) {
        // Set on every bind because views are recycled: a view stretched by one model would
        // otherwise stay full width for a model with fullWidth false.
        holder.binding.root.updateLayoutParams {
            width = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else holder.defaultWidth
        }
        item?.let { productItem ->
            holder.binding.root.setContent {
                RossmannDesignSystem {
                    // Quantity changes forward the product the card reports, while the other
                    // callbacks pass the captured productItem; the long click also passes the root
                    // view.
                    ProductCardView(
                        product = productItem,
                        modifier = Modifier.width(IntrinsicSize.Max),
                        onClick = { onItemClickListener(productItem) },
                        onAddToCartClick = { onAddToBasketClickListener(productItem) },
                        onLongClick = { onLongItemClickListener(productItem, holder.binding.root) },
                        onQuantityChange = { product, quantity -> onQuantityChangeListener(product, quantity) },
                    )
                }
            }
        }
    }
}
