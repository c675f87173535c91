/*
 * Draws one straight line over a text view after the text itself is drawn. The line's colour and
 * width go through delegates built around a shared Paint, and four fractional anchors place its
 * end points. XML attributes may set all six at construction, and onDraw maps the anchors onto the
 * view box inset by half the stroke width. The default anchors run from the bottom-left corner (0,
 * 1) to the top-right corner (1, 0).
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import delegate.ColorDelegate
import delegate.FractionDelegate
import delegate.LineWidthDelegate

import viewresources.R

class StruckThroughTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val linePaint: Paint = Paint().apply {
        setFlags(Paint.ANTI_ALIAS_FLAG)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    var lineColor by ColorDelegate(linePaint)
    var lineWidth by LineWidthDelegate(linePaint)
    var anchorStartX by FractionDelegate(0F)
    var anchorStartY by FractionDelegate(1F)
    var anchorEndX by FractionDelegate(1F)
    var anchorEndY by FractionDelegate(0F)

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // The typed array is null when no attributes were passed, so every property then keeps its
        // delegate default.
        val typedArray = attrs?.let { context?.theme?.obtainStyledAttributes(it, R.styleable.StruckThroughTextView, 0, 0) }
        typedArray?.apply {
            lineColor = getColor(R.styleable.StruckThroughTextView_lineColor, lineColor)
            // Falls back to the current width truncated to whole pixels, so 2.7 becomes 2 when the
            // attribute is absent.
            lineWidth = getDimensionPixelSize(R.styleable.StruckThroughTextView_lineWidth, lineWidth.toInt()).toFloat()
            // With both bases at 1, "50%" and "50%p" each give 0.5, which is the same fraction of
            // the view size.
            anchorStartX = getFraction(R.styleable.StruckThroughTextView_anchorStartX, 1, 1, anchorStartX)
            anchorStartY = getFraction(R.styleable.StruckThroughTextView_anchorStartY, 1, 1, anchorStartY)
            anchorEndX = getFraction(R.styleable.StruckThroughTextView_anchorEndX, 1, 1, anchorEndX)
            anchorEndY = getFraction(R.styleable.StruckThroughTextView_anchorEndY, 1, 1, anchorEndY)
        }
        // Recycled only after all six reads, because values cannot be read from it once recycled.
        typedArray?.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The insets keep the round caps inside the view. For example, width 100 and line width 4
        // give lw2 2 and a usable span of 96, so anchor 1 sits at x 98 and its cap ends at 100.
        val lw2 = lineWidth * .5f
        val width = width.toFloat() - 2 * lw2
        val height = height.toFloat() - 2 * lw2

        canvas?.drawLine(
            lw2 + anchorStartX * width,
            lw2 + anchorStartY * height,
            lw2 + anchorEndX * width,
            lw2 + anchorEndY * height,
            linePaint
        )
    }
}
