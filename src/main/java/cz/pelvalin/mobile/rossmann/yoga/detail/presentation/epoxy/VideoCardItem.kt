/*
 * Epoxy model for a video card with a thumbnail, a title and optional colour strings; tapping the
 * card passes its videoId to onVideoClick. The holder captures the layout's card background and
 * title colours in bindView. bind first resets both to those captured defaults and only then tries
 * the optional colours, so a recycled card shows either this model's colours or the layout's,
 * never those of an earlier item.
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
import databinding.VideoCardItemBinding
import yoga.R

@EpoxyModelClass
abstract class VideoCardItem : EpoxyModelWithHolder<VideoCardItem.VideoCardHolder>() {

    @EpoxyAttribute
    lateinit var videoId: String

    @EpoxyAttribute
    lateinit var thumbnailUrl: String

    @EpoxyAttribute
    lateinit var title: String

    /**
     * Colour string for Color.parseColor, for example "#FF336699"; null or blank leaves the
     * default.
     */
    @EpoxyAttribute
    var backgroundColor: String? = null

    @EpoxyAttribute
    var textColor: String? = null

    @EpoxyAttribute
    lateinit var onVideoClick: (String) -> Unit

    override fun getDefaultLayout() = R.layout.video_card_item

    override fun bind(holder: VideoCardHolder) {
        with(holder.binding) {
            root.setOnClickListener {
                onVideoClick(videoId)
            }
            image.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setUrl(thumbnailUrl)

            title.text = this@VideoCardItem.title
            card.setCardBackgroundColor(holder.defaultCardBackground)
            title.setTextColor(holder.defaultTitleColors)
            // Color.parseColor throws on a malformed string. The error is swallowed here, so one
            // bad colour does not abort the bind and the card keeps the layout's background.
            runCatching {
                backgroundColor?.let {
                    // The blank check keeps an empty string from reaching parseColor, which would
                    // throw.
                    if (it.isNotBlank()) {
                        card.setCardBackgroundColor(
                            Color.parseColor(backgroundColor)
                        )
                    }
                }

            }
            // A separate runCatching, so a malformed background colour does not stop the text
            // colour from being applied.
            runCatching {
                textColor?.let {
                    if (it.isNotBlank()) {
                        title.setTextColor(
                            Color.parseColor(textColor)
                        )
                    }
                }
            }
        }
    }
    class VideoCardHolder : EpoxyHolder() {
        lateinit var binding: VideoCardItemBinding
            private set

        lateinit var defaultCardBackground: ColorStateList
            private set

        lateinit var defaultTitleColors: ColorStateList
            private set

        override fun bindView(itemView: View) {
            binding = VideoCardItemBinding.bind(itemView)
            defaultCardBackground = binding.card.cardBackgroundColor
            defaultTitleColors = binding.title.textColors
        }
    }
}
