/*
 * Epoxy model that shows one image from url across the full row width. The holder creates the view
 * binding once per inflated view in bindView. bind then configures the inner ImageView and hands
 * it the url each time the model is bound.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy

import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import databinding.FullWidthImageBinding
import yoga.R

@EpoxyModelClass
abstract class FullWidthImageModel : EpoxyModelWithHolder<FullWidthImageModel.FullWidthImageHolder>() {

    @EpoxyAttribute
    lateinit var url: String

    override fun getDefaultLayout() = R.layout.image

    override fun bind(holder: FullWidthImageHolder) {
        with(holder.binding) {
            with(image.imageView) {
                // adjustViewBounds with FIT_CENTER sizes the view to the image's own aspect ratio,
                // so the whole image stays visible instead of being cropped.
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            image.setUrl(url)
        }
    }

    class FullWidthImageHolder : EpoxyHolder() {
        lateinit var binding: FullWidthImageBinding
            private set

        override fun bindView(itemView: View) {
            binding = FullWidthImageBinding.bind(itemView)
        }
    }
}
