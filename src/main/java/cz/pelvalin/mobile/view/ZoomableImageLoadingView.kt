/*
 * A concrete image loading view whose inflated layout provides a TouchImageView, so loads take the
 * custom-target path of the base class.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.ortiz.touchview.TouchImageView
import databinding.ZoomableImageLoadingViewBinding

class ZoomableImageLoadingView(
    context: Context,
    attrs: AttributeSet?
) : ImageLoadingView<ZoomableImageLoadingViewBinding>(context, attrs, { ctx, viewGroup ->
    ZoomableImageLoadingViewBinding.inflate(LayoutInflater.from(ctx), viewGroup)
}) {

    // These initializers read `binding`, which the base constructor has already inflated.
    override val progress: CircularProgressIndicator = binding.progress
    override val image: ImageView = binding.image
    // The cast throws if the layout's image is not a TouchImageView.
    override val imageView: TouchImageView
        get() = image as TouchImageView

}
