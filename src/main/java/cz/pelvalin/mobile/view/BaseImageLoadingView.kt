package cz.pelvalin.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import coil.size.Scale
import com.google.android.material.progressindicator.CircularProgressIndicator
import cz.pelvalin.flow.rossmann.ui.components.image.BinboxImageSize
import image.url.parseImageUrl
import imageloading.ImageLoaderHolder
import nk.R
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * View that is able to asynchronously load an image from image url given as a parameter and
 * optionally accepts imageSize attribute from the stylable attributes.
 *
 * @param context Context to use.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param inflateBinding The callback which inflates the binding
 */
abstract class BaseImageLoadingView<BINDING : ViewBinding>(
    context: Context,
    attrs: AttributeSet?,
    inflateBinding: (context: Context, parent: ViewGroup) -> BINDING
) : FrameLayout(context, attrs) {

    // View binding
    protected val binding: BINDING = inflateBinding(context, this)

    /**
     * Size of the displayed image, used to build the image URL.
     */
    var imageSize: BinboxImageSize? = null

    // size of the indicator read from the attributes
    private var indicatorSizeAttribute: Int = 0

    /**
     * Size of the progress indicator.
     */
    var indicatorSize: Int
        get() = progress.indicatorSize
        set(value) {
            progress.indicatorSize = value
        }

    // Returns the reference to the progress indicator
    protected abstract val progress: CircularProgressIndicator

    // Returns the reference to the content image view
    protected abstract val image: ImageView

    // Returns the image view of this view
    abstract val imageView: ImageView

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ImageLoadingView, 0, 0).apply {
            if (hasValue(R.styleable.ImageLoadingView_imageSize)) {
                // The attribute's integer is used as an index into BinboxImageSize.values(), so
                // the enum order must match the attribute's declared values. An integer outside
                // that range throws.
                imageSize = BinboxImageSize.values()[
                        getInt(R.styleable.ImageLoadingView_imageSize, 0)
                ]
            }
            if (hasValue(R.styleable.ImageLoadingView_indicatorSize)) {
                // The value is kept until onFinishInflate, because the progress indicator is
                // supplied by the subclass.
                indicatorSizeAttribute = getDimensionPixelSize(R.styleable.ImageLoadingView_indicatorSize, 0)
            }
            // The TypedArray is recycled here, and nothing reads it afterwards.
            recycle()
        }
    }

    private fun loadImage(imageUrl: String?, callback: (() -> Unit)?) {
        // A null URL stops here without a request. The indicator is hidden and any earlier image
        // is cleared.
        if (imageUrl == null) {
            progress.visibility = View.GONE
            image.setImageDrawable(null)
            return
        }

        progress.visibility = View.VISIBLE
        val loader = ImageLoaderHolder.getImageLoader(context)
        // imageSize may still be null here when neither the attribute nor the setter supplied it.
        val rectangleImageUrl = imageUrl.parseImageUrl(imageSize)
        val request = ImageRequest.Builder(context).data(rectangleImageUrl).apply {
            if (image.adjustViewBounds) {
                // Fill the view when its bounds follow the image
                scale(Scale.FILL)
            }
        }.target(image).listener(object : ImageRequest.Listener {
            // Every terminal callback hides the indicator, so it does not stay visible after a
            // request ends.
            override fun onError(request: ImageRequest, result: ErrorResult) {
                progress.visibility = View.GONE
                callback?.invoke()
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                progress.visibility = View.GONE
            }

            override fun onStart(request: ImageRequest) {
                progress.visibility = View.VISIBLE
            }

            override fun onCancel(request: ImageRequest) {
                progress.visibility = View.GONE
            }
        }).build()
        loader.enqueue(request)
    }

    /**
     * This runs only for views inflated from XML, after the subclass has been constructed, so
     * progress is available.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Once the view is inflated set the attribute
        if (indicatorSizeAttribute > 0) progress.indicatorSize = indicatorSizeAttribute
    }

    /**
     * Loads the given [imageUrl] into the image view; [callback] runs when the load fails.
     */
    fun setUrl(imageUrl: String?, callback: (() -> Unit)? = null) = loadImage(imageUrl, callback)
}
