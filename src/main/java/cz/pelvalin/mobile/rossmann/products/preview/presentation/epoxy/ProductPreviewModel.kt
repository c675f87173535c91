/*
 * Epoxy model that binds one product preview: the image URL, two rows of stickers, and the click
 * and long-click callbacks. The ViewHolder creates the view binding once per view, and bind fills
 * it from product each time the row is shown. The callback attributes are excluded from hashing,
 * so only a changed product marks the model as changed.
 */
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
import app.sticker.stickersExcludingPromotions
import app.sticker.privateBrandStickersFromMarkers
import app.sticker.Sticker
import app.sticker.bind

@EpoxyModelClass
abstract class ProductPreviewModel : EpoxyModelWithHolder<ProductPreviewModel.ViewHolder>() {

    /**
     * DoNotHash leaves this lambda out of the model's equality check, so a new lambda instance
     * alone does not count as a change.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onLongClick: (String, View) -> Unit

    @EpoxyAttribute(DoNotHash)
    lateinit var onClick: (String) -> Unit

    /**
     * This attribute takes part in hashing; while it is null, bind draws nothing.
     */
    @EpoxyAttribute
    @set:JvmName("setProduct2") var product: ProductPreviewVo? = null

    /**
     * Fills the five slots in list order, and getOrNull gives null past the end; with two
     * stickers, slots three to five are bound with null, and stickers after the fifth are not
     * shown.
     */
    private fun bindStickers(row: StickerRowBinding, stickers: List<Sticker>) {
        row.firstSticker.bind(stickers.getOrNull(0))
        row.secondSticker.bind(stickers.getOrNull(1))
        row.thirdSticker.bind(stickers.getOrNull(2))
        row.fourthSticker.bind(stickers.getOrNull(3))
        row.fifthSticker.bind(stickers.getOrNull(4))
    }

    private fun onProductLongClick(
        model: ProductPreviewModel,
        item: ProductPreviewVo,
        view: View
    ): Boolean {
        model.onLongClick(item.productId, view)
        // Returning true consumes the long press, so the view does not also treat it as a click.
        return true
    }

    override fun getDefaultLayout(): Int = LayoutIds.PRODUCT_PREVIEW

    override fun bind(holder: ViewHolder) {
        product?.also { item ->
            with(holder.binding) {
                imageView.setUrl(item.imageUrl)
                bindStickers(firstStickers, item.markers.stickersExcludingPromotions())
                bindStickers(secondStickers, item.markers.privateBrandStickersFromMarkers())
                // Both listeners are set again on every bind, so a recycled view reports the
                // productId of the item it now shows.
                imageView.setOnLongClickListener { onProductLongClick(this@ProductPreviewModel, item, it) }
                imageView.setSafeOnClickListener { onClick(item.productId) }
            }
        }
    }

    class ViewHolder : EpoxyHolder() {
        lateinit var binding: StickerImageBinding

        override fun bindView(itemView: View) {
            // The binding is created once when Epoxy sets up the holder, and bind depends on it
            // being set.
            binding = StickerImageBinding.bind(itemView)
        }
    }
}
