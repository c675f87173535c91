package cz.pelvalin.mobile.rossmann.products.preview.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding4.StickerImageBinding
import app.binding4.StickerRowBinding
import app.extensions.setSafeOnClickListener
import product.preview.ProductPreviewVo
import app.resources.ids.LayoutIds
import app.sticker.MarkerStickers
import sticker.Sticker
import app.sticker.StickerBinder

@EpoxyModelClass
abstract class ProductPreviewModel : EpoxyModelWithHolder<ProductPreviewModel.ViewHolder>() {

    /**
     * Lambdas are left out of the model's hash, so a new listener instance alone does not count as
     * a changed model.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onLongClick: (String, View) -> Unit

    @EpoxyAttribute(DoNotHash)
    lateinit var onClick: (String) -> Unit

    @EpoxyAttribute
    var product: ProductPreviewVo? = null

    /**
     * Each row has five slots. Stickers past the fifth are dropped, and empty slots are bound with
     * null.
     */
    private fun bindStickers(row: StickerRowBinding, stickers: List<Sticker>) {
        StickerBinder.bind(row.sticker1, stickers.getOrNull(0))
        StickerBinder.bind(row.sticker2, stickers.getOrNull(1))
        StickerBinder.bind(row.sticker3, stickers.getOrNull(2))
        StickerBinder.bind(row.sticker4, stickers.getOrNull(3))
        StickerBinder.bind(row.sticker5, stickers.getOrNull(4))
    }

    private fun onProductLongClick(
        model: ProductPreviewModel,
        item: ProductPreviewVo,
        view: View
    ): Boolean {
        model.onLongClick(item.productId, view)
        // Returning true consumes the long click.
        return true
    }

    override fun getDefaultLayout(): Int = LayoutIds.PRODUCT_PREVIEW

    override fun bind(holder: ViewHolder) {
        // With a null product, bind does nothing and the views are left as they were.
        product?.also { item ->
            with(holder.binding) {
                productImage.setUrl(item.imageUrl)
                bindStickers(startStickers, MarkerStickers.stickersExcludingPromotions(item.markers))
                bindStickers(endStickers, MarkerStickers.privateBrandStickersFromMarkers(item.markers))
                // Listeners are set again on every bind so they use the current item's productId.
                productImage.setOnLongClickListener { onProductLongClick(this@ProductPreviewModel, item, it) }
                productImage.setSafeOnClickListener { onClick(item.productId) }
            }
        }
    }

    class ViewHolder : EpoxyHolder() {
        lateinit var binding: StickerImageBinding

        override fun bindView(itemView: View) {
            binding = StickerImageBinding.bind(itemView)
        }
    }
}
