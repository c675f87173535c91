/*
 * Shows a sticker as either a drawable resource, an image loaded by Coil from a URI string, or a
 * text label, and each setter clears the other kind of content. The view's own background setters
 * throw, so a background can only be toggled on the inner icon through hasBackground. Every
 * content setter disposes the icon's pending Coil request first, so a late load cannot overwrite
 * newer content.
 */
package cz.pelvalin.rossmann.catalog.ui.sticker

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import binding.ImageTextBinding
import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest
import resources.DrawableResources

class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated icon and label directly inside this
     * FrameLayout.
     */
    private val binding = ImageTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Converts 40dp to pixels for the minimum size; at density 2.0 this gives 80, and toInt
        // truncates any fraction.
        val minSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics,
        ).toInt()
        minimumWidth = minSize
        minimumHeight = minSize
    }

    fun clearImage() {
        binding.icon.dispose()
    }

    /**
     * Reads true for any icon background, not only the sticker drawable.
     */
    var hasBackground: Boolean
        get() = binding.icon.background != null
        set(value) {
            binding.icon.background = if (value) {
                ContextCompat.getDrawable(context, DrawableResources.stickerBackground)
            } else {
                null
            }
            invalidate()
        }

    /**
     * These three throw so that hasBackground remains the only way to give the sticker a
     * background.
     */
    override fun setBackground(background: Drawable?) {
        throw IllegalArgumentException("${StickerView::class} cannot set background!")
    }

    override fun setBackgroundColor(color: Int) {
        throw IllegalArgumentException("${StickerView::class} cannot set background!")
    }

    override fun setBackgroundResource(resid: Int) {
        throw IllegalArgumentException("${StickerView::class} cannot set background!")
    }

    fun setImage(src: Int) {
        binding.icon.dispose()
        binding.icon.setImageResource(src)
        binding.label.text = null
        binding.icon.invalidate()
    }

    fun setText(text: String?) {
        binding.label.text = text
        binding.icon.dispose()
        // Clearing the drawable keeps an earlier image from showing behind the text.
        binding.icon.setImageDrawable(null)
    }

    fun setImage(uri: String) {
        binding.label.text = null
        binding.icon.dispose()
        with(binding.icon) {
            // The load is asynchronous, so the image appears after this method returns, unless a
            // later setter disposes the request.
            context.imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(uri)
                    .target(this)
                    .build()
            )
        }
        binding.icon.invalidate()
    }
}
