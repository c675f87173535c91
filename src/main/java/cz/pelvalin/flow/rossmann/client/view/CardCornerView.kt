/*
 * Image view that fills a corner shape in cornerColor, which can be set by the cornerColor XML
 * attribute, and draws its image at half size on top. Each draw rebuilds a path along the top
 * edge, around a corner_radius arc at the top-right, down the right edge and diagonally back,
 * filling the upper-right triangle.
 */
package cz.pelvalin.flow.rossmann.client.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import screenmodel.R

internal class CardCornerView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val cornerPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL
    }

    private val cornerPath = Path()

    private val cornerRadius by lazy { context.resources.getDimensionPixelSize(R.dimen.corner_radius) }

    /**
     * Built once, on first use in onDraw, from the width at that moment, and spans two radii
     * square in the top-right corner.
     */
    private val cornerOval by lazy {
        RectF(width - cornerRadius * 2f, 0f, width.toFloat(), cornerRadius * 2f)
    }

    var cornerColor: Int
        get() = cornerPaint.color
        set(value) {
            cornerPaint.color = value
        }

    /**
     * Must stay below cornerPaint, because initializers and init blocks run in declaration order
     * and applyAttributes writes to the paint.
     */
    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = attrs?.let {
            context?.theme?.obtainStyledAttributes(it, R.styleable.CardCornerView, 0, 0)
        }
        typedArray?.let {
            // Keeps the paint's current color when the attribute is missing.
            cornerColor = it.getColor(R.styleable.CardCornerView_cornerColor, cornerColor)
            it.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        cornerPath.reset()
        // With width 100 and radius 8, this line ends at x 92, and the arc then sweeps clockwise
        // from the oval's top to (100, 8).
        cornerPath.lineTo(cornerOval.centerX(), 0f)
        cornerPath.arcTo(cornerOval, -90.0f, 90.0f)
        cornerPath.lineTo(width.toFloat(), height.toFloat())
        cornerPath.close()

        canvas?.drawPath(cornerPath, cornerPaint)

        // Draw the image at half size, anchored to the top-right corner
        canvas?.save()
        canvas?.scale(0.5f, 0.5f, width.toFloat(), 0f)
        super.onDraw(canvas)
        canvas?.restore()
    }
}
