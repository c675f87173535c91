/*
 * A base frame-layout view that shows a circular progress indicator while Glide loads an image
 * from a URL. Subclasses provide the binding inflater, the progress view and the image view.
 * Layout attributes choose a size query parameter and an indicator size. `setUrl` shows the
 * indicator, then loads into a custom target when the image is a TouchImageView, or straight into
 * the image with a request listener otherwise. Both paths hide the indicator on success and on
 * failure, and run the callback only on failure.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.ortiz.touchview.TouchImageView
import resources.R

abstract class ImageLoadingView<T: ViewBinding>(
    context: Context,
    attrs: AttributeSet?,
    inflateBinding: (Context, ViewGroup) -> T
) : FrameLayout(context, attrs) {

    /**
     * `parameter` is the value of the `size` query parameter. ORIGINAL adds no parameter.
     */
    enum class ImageSize(private val parameter: String) {
        ORIGINAL(""),
        SIZE_800("800"),
        SIZE_250("250");

        fun getParameter(): String = parameter
    }

    /**
     * The binding is inflated in the base constructor, so subclass property initializers can
     * already read it.
     */
    protected val binding = inflateBinding(context, this)

    protected abstract val progress: CircularProgressIndicator
    protected abstract val image: ImageView
    abstract val imageView: ImageView

    var imageSize = ImageSize.ORIGINAL
    var indicatorSize: Int
        get() = progress.indicatorSize
        set(value) {
            progress.indicatorSize = value
        }

    // Indicator size read from the layout attributes
    private var attributeIndicatorSize = 0

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ImageLoadingView, 0, 0)
        // The attribute value is used as an ordinal: 0 is ORIGINAL, 1 is SIZE_800 and 2 is
        // SIZE_250. A value outside 0..2 throws.
        imageSize = ImageSize.values()[a.getInt(R.styleable.ImageLoadingView_imageSize, ImageSize.ORIGINAL.ordinal)]

        if (a.hasValue(R.styleable.ImageLoadingView_indicatorSize)) {
            attributeIndicatorSize = a.getDimensionPixelSize(R.styleable.ImageLoadingView_indicatorSize, 0)
        }
        a.recycle()
    }

    private fun loadImage(url: String?, callback: (() -> Unit)?) {
        // A null url does nothing: the indicator is not shown and the callback is not called.
        url ?: return

        progress.visibility = View.VISIBLE
        // With SIZE_250, `img.jpg` becomes `img.jpg?size=250`.
        val uriBuilder = Uri.parse(url).buildUpon()
        if (imageSize != ImageSize.ORIGINAL) {
            uriBuilder.appendQueryParameter("size", imageSize.getParameter())
        }

        // In this branch the url is loaded as given, and the target sets the drawable itself.
        // `Int.MIN_VALUE` is Glide's SIZE_ORIGINAL, so no downscaling is requested.
        if (image is TouchImageView) {
            Glide.with(this)
                .load(url)
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                .into(ImageLoadingViewTarget(callback, this))
        } else {
            Glide.with(this)
                .load(uriBuilder.build())
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                .listener(ImageLoadingViewRequestListener(callback, this))
                .into(image)
        }
    }

    fun setUrl(url: String?, callback: (() -> Unit)? = null) {
        loadImage(url, callback)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only a positive attribute size replaces the indicator's own default.
        if (attributeIndicatorSize > 0) {
            progress.indicatorSize = attributeIndicatorSize
        }
    }

    /**
     * Hides the indicator and sets the drawable on success. It runs the callback only on failure.
     */
    class ImageLoadingViewTarget(private val callback: (() -> Unit)?, private val view: ImageLoadingView<*>): CustomTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.progress.visibility = View.GONE
            view.image.setImageDrawable(resource)
        }

        override fun onLoadFailed(drawable: Drawable?) {
            callback?.invoke()
            view.progress.visibility = View.GONE
        }

        /**
         * Leaves the current drawable in place when Glide clears the request.
         */
        override fun onLoadCleared(drawable: Drawable?) {

        }

    }

    class ImageLoadingViewRequestListener(private val callback: (() -> Unit)?, private val view: ImageLoadingView<*>): RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            callback?.invoke()
            view.progress.visibility = View.GONE
            // Returning false lets Glide go on with its usual failure handling for the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // On success the callback is not run. Returning false lets Glide set the resource into
            // the image.
            view.progress.visibility = View.GONE
            return false
        }

    }

    companion object

}
