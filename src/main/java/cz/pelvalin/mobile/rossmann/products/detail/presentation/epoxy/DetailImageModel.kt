/*
 * Shows one gallery image loaded from a url and reports taps with that image's position, so the
 * gallery owner knows which image was chosen. The holder binds the layout once, and bind only
 * pushes the url, scale type and click handler into it.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import productbindings.DetailImageBinding as PlainImageViewBinding
import app.extensions.setSafeOnClickListener
import app.resources.ids.LayoutIds

@EpoxyModelClass
abstract class DetailImageModel : EpoxyModelWithHolder<DetailImageModel.ImageHolder>() {

    @EpoxyAttribute
    lateinit var url: String

    @EpoxyAttribute
    var position: Int = 0

    /**
     * Kept out of Epoxy's equality and hash. It is read only when a tap happens, together with the
     * position taken from the bound model.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onClick: (Int) -> Unit

    override fun getDefaultLayout(): Int = LayoutIds.imageItem

    override fun bind(holder: ImageHolder) = with(holder.binding) {
        // FIT_CENTER keeps the whole image visible at its aspect ratio, leaving empty margins
        // instead of cropping.
        imageProduct.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageProduct.setUrl(this@DetailImageModel.url)
        imageProduct.setSafeOnClickListener { this@DetailImageModel.onClick(this@DetailImageModel.position) }
    }

    class ImageHolder : EpoxyHolder() {
        lateinit var binding: PlainImageViewBinding
            private set

        override fun bindView(itemView: View) {
            binding = PlainImageViewBinding.bind(itemView)
        }
    }
}
