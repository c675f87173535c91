/*
 * Shows a title, a subtitle and an optional top spacer in the spaced-text layout. bind copies the
 * three Epoxy attributes onto the SpacedTextBinding that the holder creates in bindView.
 */
package cz.pelvalin.mobile.view

import android.view.View
import app.extensions.setTextOrHide
import binding.SpacedTextBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import resources.LayoutIds

abstract class TitleSubtitleModel : EpoxyModelWithHolder<TitleSubtitleModel.Holder>() {

    @EpoxyAttribute
    @set:JvmName("updateTitle")
    var title: String? = null

    @EpoxyAttribute
    @set:JvmName("updateSubtitle")
    var subtitle: String? = null

    @EpoxyAttribute
    @get:JvmName("getShowTopSpace") @set:JvmName("updateShowTopSpace")
    var showSpaceTop: Boolean = false

    override fun getDefaultLayout(): Int = LayoutIds.spacedText

    override fun bind(holder: Holder) {
        holder.binding.apply {
            textTitle.setTextOrHide(title)
            textSubtitle.setTextOrHide(subtitle)

            // GONE rather than INVISIBLE, so a hidden spacer takes up no height.
            spaceTop.visibility = if (showSpaceTop) View.VISIBLE else View.GONE
        }
    }

    class Holder : EpoxyHolder() {

        /**
         * Assigned once per item view in bindView; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: SpacedTextBinding
            private set

        override fun bindView(itemView: View) {
            binding = SpacedTextBinding.bind(itemView)
        }
    }
}
