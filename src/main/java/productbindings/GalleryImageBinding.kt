package productbindings

import android.view.View
import androidx.viewbinding.ViewBinding
import cz.pelvalin.mobile.view.SimpleImageLoadingView

/** Binding of layout/gallery_product_sheet_item, whose root is the image itself. */
class GalleryImageBinding private constructor(val image: SimpleImageLoadingView) : ViewBinding {
    override fun getRoot(): View = image

    companion object {
        fun bind(view: View) = GalleryImageBinding(view as SimpleImageLoadingView)
    }
}
