/*
 * Shows up to five stickers in the fixed slots of one row as an Epoxy model. `bind` pairs each
 * slot view with the sticker at the same index. Stickers past the fifth are never shown, and slots
 * without a sticker are hidden.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import productbindings.DetailStickerListBinding as StickerRowBinding
import app.resources.ids.LayoutIds
import app.sticker.Sticker
import cz.pelvalin.rossmann.catalog.ui.sticker.StickerView

@EpoxyModelClass
abstract class StickerListModel : EpoxyModelWithHolder<StickerListModel.StickerListHolder>() {

    /**
     * With the default empty list, all five slots are hidden.
     */
    @EpoxyAttribute
    var stickers: List<Sticker> = emptyList()

    override fun getDefaultLayout(): Int = LayoutIds.stickerListLayout

    override fun bind(holder: StickerListHolder) = with(holder.binding) {
        // For example, with three stickers the first three slots are filled, while `getOrNull`
        // returns null for indexes 3 and 4, so those slots become `GONE`.
        listOf(firstSticker, secondSticker, thirdSticker, fourthSticker, fifthSticker)
            .forEachIndexed { i, view -> view.show(stickers.getOrNull(i)) }
    }

    /** An empty slot is hidden; a text or image sticker fills it (the resource after the url). */
    private fun StickerView.show(sticker: Sticker?) {
        visibility = if (sticker == null) View.GONE else View.VISIBLE
        when (sticker) {
            // The image is cleared so that a recycled slot does not keep its previous sticker
            // image.
            null -> clearImage()
            is Sticker.Text -> { hasBackground = true; setText(sticker.text) }
            is Sticker.Image -> {
                // Text stickers always get a background, while image stickers take the flag from
                // the sticker. When both `imageUrl` and `imageRes` are null, `setImage` is not
                // called at all.
                hasBackground = sticker.hasBackground
                sticker.imageUrl?.let { setImage(it) }
                sticker.imageRes?.let { setImage(it) }
            }
        }
    }

    class StickerListHolder : EpoxyHolder() {
        lateinit var binding: StickerRowBinding
            private set

        override fun bindView(itemView: View) {
            binding = StickerRowBinding.bind(itemView)
        }
    }
}
