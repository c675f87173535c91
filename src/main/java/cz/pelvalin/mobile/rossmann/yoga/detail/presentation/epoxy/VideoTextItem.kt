/*
 * Epoxy model for a video row with a thumbnail, a title and a description; tapping the row passes
 * videoId to onVideoClick. The holder records the card, title and description colours from the
 * layout once per view in bindView. bind resets all three to those colours before applying the
 * optional colour strings, so recycled rows never carry colours over. Each colour string is parsed
 * inside its own runCatching, so a malformed value is ignored and the defaults stay.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import databinding.VideoTextItemBinding
import yoga.R

@EpoxyModelClass
abstract class VideoTextItem : EpoxyModelWithHolder<VideoTextItem.VideoTextHolder>() {

    @EpoxyAttribute
    lateinit var videoId: String

    @EpoxyAttribute
    lateinit var thumbnailUrl: String

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var description: String

    /**
     * The colour strings follow the same rules as in VideoCardItem: they are parsed with
     * Color.parseColor, and null or blank keeps the layout's default colour.
     */
    @EpoxyAttribute
    var backgroundColor: String? = null

    @EpoxyAttribute
    var textColor: String? = null

    @EpoxyAttribute
    lateinit var onVideoClick: (String) -> Unit

    override fun getDefaultLayout() = R.layout.video_text_item

    override fun bind(holder: VideoTextHolder) {
        with(holder.binding) {
            root.setOnClickListener {
                onVideoClick(videoId)
            }
            // CENTER_CROP fills the thumbnail area and crops any overflow instead of letterboxing.
            thumbnail.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            thumbnail.setUrl(thumbnailUrl)
            title.text = this@VideoTextItem.title
            description.text = this@VideoTextItem.description
            // Resetting before the overrides matters: with null or blank colours the row must show
            // the layout colours, not the last item's.
            card.setCardBackgroundColor(holder.defaultCardColor)
            title.setTextColor(holder.defaultTitleColor)
            description.setTextColor(holder.defaultDescriptionColor)
            runCatching {
                backgroundColor?.let {
                    if (it.isNotBlank()) {
                        card.setCardBackgroundColor(
                            Color.parseColor(backgroundColor)
                        )
                    }
                }
            }

            runCatching {
                // One textColor string drives both title and description. Both calls parse the
                // same string, so a malformed value makes the first parse throw and neither text
                // changes; "#FFFFFF", for example, turns both white.
                textColor?.let {
                    if (it.isNotBlank()) {
                        title.setTextColor(
                            Color.parseColor(textColor)
                        )
                        description.setTextColor(
                            Color.parseColor(textColor)
                        )
                    }
                }
            }
        }
    }

    class VideoTextHolder : EpoxyHolder() {
        lateinit var binding: VideoTextItemBinding
            private set

        lateinit var defaultCardColor: ColorStateList
            private set
        lateinit var defaultTitleColor: ColorStateList
            private set
        lateinit var defaultDescriptionColor: ColorStateList
            private set

        override fun bindView(itemView: View) {
            binding = VideoTextItemBinding.bind(itemView)
            defaultCardColor = binding.card.cardBackgroundColor
            defaultTitleColor = binding.title.textColors
            defaultDescriptionColor = binding.description.textColors
        }
    }
}
