/*
 * Supplies BaseImageLoadingView with an inflater for ImageLoadingBinding and exposes that
 * binding's progress indicator and image view to the base class.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import binding.ImageLoadingBinding
import com.google.android.material.progressindicator.CircularProgressIndicator

class SimpleImageLoadingView(
        context: Context,
        attrs: AttributeSet?) : BaseImageLoadingView<ImageLoadingBinding>(
        context,
        attrs,
        { ctx, viewGroup -> LayoutInflater.from(ctx).run { ImageLoadingBinding.inflate(this, viewGroup) } }) {

    override val progress: CircularProgressIndicator = binding.progress

    override val image: ImageView = binding.image

    // Returns the same ImageView as image, so both properties refer to one view.
    override val imageView: ImageView
        get() = image
}
