/*
 * FrameLayout that, when its layout height is wrap_content, measures with an exact 16:9 height
 * derived from the width; any other height is measured normally.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The width spec's size is used whatever its mode, so an UNSPECIFIED width of 0 gives
            // a height of 0.
            val actualWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Integer math rounds down, so a width of 1080 px gives a height of 607 px.
            val desiredMaxHeight = actualWidth * 9 / 16 // ratio 16:9
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(desiredMaxHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
