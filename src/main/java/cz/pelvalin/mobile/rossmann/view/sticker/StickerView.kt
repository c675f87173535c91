/*
 * Sticker view that shows either an image or a text, never both, because each setter clears the
 * other content. Its minimum size is square. All three background setters on the view throw. A
 * filled shape is instead switched on or off on the inner image through hasBackground.
 */
package cz.pelvalin.mobile.rossmann.view.sticker

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import viewutils.loadImage

import stickerresources.StickerDrawables

import stickerbinding.StickerViewBinding

/**
 * Shape view showing either an image or a text.
 */
class StickerView : FrameLayout {

    /**
     * Declared before the init block, so it is inflated before the minimum size is set.
     */
    private val binding = StickerViewBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    constructor(
            ctx: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0
    ) : super(ctx, attrs, defStyle)

    init {
        // Converts 40dp to pixels for the current density; e.g. 40 × 2.0 gives 80 px on a density
        // 2.0 screen.
        val size =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        40f,
                        resources.displayMetrics
                ).toInt()
        minimumWidth = size
        minimumHeight = size
    }

    override fun setBackground(background: Drawable?) {
        // Blocks any background on the view itself, so a filled shape has to go through
        // hasBackground.
        throw IllegalArgumentException("${StickerView::class} cannot set background!")
    }

    override fun setBackgroundColor(color: Int) {
        throw IllegalArgumentException("${StickerView::class} cannot set background!")
    }

    override fun setBackgroundResource(resId: Int) {
        throw IllegalArgumentException("${StickerView::class} cannot set background!")
    }

    /**
     * Set whether the shape has a filled background or not.
     */
    var hasBackground: Boolean
        get() = binding.image.background != null
        set(hasBackground) {
            // The getter returns true for any background on binding.image, including one not set
            // through this property.
            binding.image.background = if (hasBackground) {
                ContextCompat.getDrawable(context, StickerDrawables.backgroundRes)
            } else null
        }

    /**
     * Set the shape image.
     */
    fun setImage(resource: Int) {
        binding.image.setImageResource(resource)
        binding.text.text = null
    }

    /**
     * Set the shape text.
     */
    fun setText(text: String?) {
        // A null text clears the label as well as the image.
        binding.text.text = text
        binding.image.setImageDrawable(null)
    }

    /**
     * Set the shape image loaded from the given uri.
     */
    fun setImage(uri: String) {
        // Clears the text so that only the image loaded from uri stays.
        binding.text.text = null
        binding.image.loadImage(uri)
    }
}
