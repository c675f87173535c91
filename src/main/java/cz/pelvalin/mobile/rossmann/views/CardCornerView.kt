/*
 * Image view that fills a corner shape with cornerColor behind its image. It then draws the image
 * itself at half size, pinned to the top-right corner. The corner color is read from the
 * cardCornerView styleable at construction, or set later through cornerColor. That property goes
 * through a ViewColorProperty that wraps the same paint used for drawing.
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import cz.pelvalin.mobile.rossmann.R

import styleable.CardCornerViewStyleable

import delegates.ViewColorProperty

/**
 * View with rounded right corner.
 */
class CardCornerView : AppCompatImageView {

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(ctx, attrs, defStyle) {
        // Runs after the property initializers, so paint and cornerColorDelegate already exist
        // when cornerColor is assigned.
        readAttributes(attrs)
    }

    // corner fill color
    private val paint: Paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL
    }

    private val path = Path()
    private val cornerRadius: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.client_card_corner_radius) }
    /**
     * Computed once, on the first draw, from the width at that time. E.g. with radius 16 px and
     * width 200, the oval spans x 168..200 and y 0..32.
     */
    private val cornerOval: RectF by lazy {
        RectF(
            /* left = */ width.toFloat() - cornerRadius * 2f,
            /* top = */ 0.0f,
            /* right = */ width.toFloat(),
            /* bottom = */ cornerRadius * 2f
        )
    }

    private val cornerColorDelegate = ViewColorProperty(paint)
    var cornerColor by cornerColorDelegate

    override fun onDraw(canvas: Canvas?) {
        path.reset()
        // Starting at the top-left origin, the path runs along the top edge to where the arc
        // begins. It turns a quarter circle clockwise from the top down to the right edge and
        // continues to the bottom-right corner. close() then returns diagonally to the origin.
        path.lineTo(cornerOval.centerX(), 0.0f)
        path.arcTo(cornerOval, -90.0f, 90.0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()

        canvas?.drawPath(path, paint)
        canvas?.save()
        // Halving the scale around the top-right point makes super draw the image at half size in
        // that corner; restore removes the scale again.
        canvas?.scale(0.5f, 0.5f, width.toFloat(), 0.0f)
        super.onDraw(canvas)
        canvas?.restore()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        context?.theme
                ?.obtainStyledAttributes(
                        attrs,
                        CardCornerViewStyleable.cardCornerView,
                        0,
                        0
                )
                ?.let {
                    // index of the corner color attribute
                    cornerColor = it.getColor(
                            0,
                            cornerColor
                    )
                    it.recycle()
                }
    }
}
