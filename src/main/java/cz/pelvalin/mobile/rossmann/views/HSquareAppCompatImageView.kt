/*
 * Image view that hands its measured height to the parent square image view as the size value,
 * replacing whatever size the parent would otherwise report.
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.util.AttributeSet

import squareview.Square2AppCompatImageView

class HSquareAppCompatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Square2AppCompatImageView(context, attrs, defStyleAttr) {
    // The square side follows the measured height
    override val size: Int
        get() = measuredHeight
}
