/*
 * Draws its text turned a quarter turn and swaps width and height when measuring, so the view's
 * height follows the text's length.
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class VerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Bottom gravity picks the counter-clockwise turn and rewrites the vertical gravity to top.
     * The horizontal part is kept.
     */
    private val rotateClockwise: Boolean = if (Gravity.isVertical(gravity) && gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
        // Bottom-aligned text is drawn rotated counter-clockwise and aligned to the top
        gravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK or Gravity.TOP
        false
    } else {
        true
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor

        canvas.save()
        if (rotateClockwise) {
            // Moves the origin to the right edge before turning 90°, so the text runs downward
            // inside the bounds.
            canvas.translate(width.toFloat(), 0F)
            canvas.rotate(90F)
        } else {
            // Moves the origin to the bottom edge before turning −90°, so the text runs upward.
            canvas.translate(0F, height.toFloat())
            canvas.rotate(-90F)
        }
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are passed swapped and the result is swapped back, so a 100×20 text
        // layout yields a 20×100 view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }
}
