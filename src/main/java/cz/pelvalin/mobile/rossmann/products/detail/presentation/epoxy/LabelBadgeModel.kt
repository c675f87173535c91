/*
 * Shows a label badge made of an icon and an optional title. bind picks the icon source by
 * priority and swaps the vegetarian title for its breakable variant from LabelsTitles.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.view.View
import androidx.core.view.isVisible
import productbindings.DetailLabelBadgeBinding as ImageTextBinding
import app.resources.ids.LayoutIds
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class LabelBadgeModel : EpoxyModelWithHolder<LabelBadgeModel.LabelBadgeHolder>() {

    @EpoxyAttribute
    var imageUrl: String? = null

    @EpoxyAttribute
    var imageResId: Int? = null

    @EpoxyAttribute
    var title: String? = null

    override fun getDefaultLayout() = LayoutIds.labelBadge

    override fun bind(holder: LabelBadgeHolder) = with(holder.binding) {
        // A URL wins and is loaded by Coil into imageIcon without crossfade. Otherwise imageResId
        // is used, and with neither the previous image is cleared so a recycled view does not keep
        // it.
        imageUrl?.let {
            val loader = Coil.imageLoader(imageIcon.context)
            val request = ImageRequest.Builder(imageIcon.context).data(it).target(imageIcon)
            request.crossfade(false)
            loader.enqueue(request.build())
        } ?: run {
            if (imageResId != null) {
                imageIcon.setImageResource(imageResId!!)
            } else {
                imageIcon.setImageDrawable(null)
            }
        }

        // The vegetarian title is replaced by its zero-width-space version so that a narrow badge
        // can wrap the long word.
        textTitle.text = if (title == LabelsTitles.VEGETARIAN.value) {
            LabelsTitles.VEGETARIAN.wrap
        } else {
            title
        }

        // The title is hidden when it is null, empty or whitespace-only.
        textTitle.isVisible = title != null && title?.isNotBlank() == true
    }

    class LabelBadgeHolder : EpoxyHolder() {

        lateinit var binding: ImageTextBinding
            private set

        override fun bindView(itemView: View) {
            binding = ImageTextBinding.bind(itemView)
        }
    }
}
