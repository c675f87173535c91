/*
 * Binds one product to a preview row showing its image and start and end sticker sets. A long
 * press on the image passes the product id and view to onLongClick, and a debounced tap passes the
 * id to onClick. The ViewHolder creates the view binding once for each item view, and bind then
 * fills it each time the model is shown.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.epoxy

import android.view.View
import ca.LabelUtils
import ca.setOnDebounceClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import qf.Sticker
import qf.StickerBinder
import ub.R
import vc.Product
import yb.ProductPreviewBinding
import yb.StickersBinding

@EpoxyModelClass
abstract class ProductPreviewModel : EpoxyModelWithHolder<ProductPreviewModel.ViewHolder>() {

    /**
     * When this is null, bind skips all work, so the row keeps whatever content and listeners it
     * had before.
     */
    @EpoxyAttribute
    var product: Product? = null

    @EpoxyAttribute
    lateinit var onLongClick: (String, View) -> Unit

    @EpoxyAttribute
    lateinit var onClick: (String) -> Unit

    /**
     * Fills exactly five slots in order, binds null to each slot beyond the list's length, and
     * ignores any sticker after the fifth.
     */
    private fun bindStickers(stickersBinding: StickersBinding, stickers: List<Sticker>) {
        StickerBinder.bind(stickersBinding.sticker1, stickers.getOrNull(0))
        StickerBinder.bind(stickersBinding.sticker2, stickers.getOrNull(1))
        StickerBinder.bind(stickersBinding.sticker3, stickers.getOrNull(2))
        StickerBinder.bind(stickersBinding.sticker4, stickers.getOrNull(3))
        StickerBinder.bind(stickersBinding.sticker5, stickers.getOrNull(4))
    }

    private fun handleLongClick(model: ProductPreviewModel, item: Product, view: View): Boolean {
        model.onLongClick(item.id, view)
        // Returning true marks the long press as consumed, as Android's long-click contract
        // requires.
        return true
    }

    override fun bind(holder: ViewHolder) {
        product?.let { item ->
            with(holder.binding) {
                productImage.setUrl(item.imageUrl)
                bindStickers(startStickers, LabelUtils.startStickers(item.labels))
                bindStickers(endStickers, LabelUtils.endStickers(item.labels))
                productImage.setOnLongClickListener { view ->
                    handleLongClick(
                        this@ProductPreviewModel,
                        item,
                        view
                    )
                }
                productImage.setOnDebounceClickListener {
                    onClick(item.id)
                }
            }
        }
    }

    override fun getDefaultLayout() = R.layout.product_preview

    class ViewHolder : EpoxyHolder() {
        lateinit var binding: ProductPreviewBinding

        /**
         * Called once for each item view, so the lateinit binding is ready before bind reads it.
         */
        override fun bindView(itemView: View) {
            binding = ProductPreviewBinding.bind(itemView)
        }
    }
}
