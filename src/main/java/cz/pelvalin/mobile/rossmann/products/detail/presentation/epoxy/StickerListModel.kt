package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding4.StickerRowBinding
import app.resources.ids.LayoutIds
import sticker.Sticker
import app.sticker.StickerBinder

@EpoxyModelClass
abstract class StickerListModel : EpoxyModelWithHolder<StickerListModel.StickerListHolder>() {

    @EpoxyAttribute
    var stickers: List<Sticker> = emptyList()

    override fun getDefaultLayout(): Int = LayoutIds.stickerListLayout

    /**
     * Only five slots exist, so stickers past index 4 are never shown. A missing index passes
     * null, which happens for all five slots with the default empty list.
     */
    override fun bind(holder: StickerListHolder) = with(holder.binding) {
        StickerBinder.bind(sticker1, stickers.getOrNull(0))
        StickerBinder.bind(sticker2, stickers.getOrNull(1))
        StickerBinder.bind(sticker3, stickers.getOrNull(2))
        StickerBinder.bind(sticker4, stickers.getOrNull(3))
        StickerBinder.bind(sticker5, stickers.getOrNull(4))
    }

    class StickerListHolder : EpoxyHolder() {
        lateinit var binding: StickerRowBinding
            private set

        override fun bindView(itemView: View) {
            binding = StickerRowBinding.bind(itemView)
        }
    }
}
