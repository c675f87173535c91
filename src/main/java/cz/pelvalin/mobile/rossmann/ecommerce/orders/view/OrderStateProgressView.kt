/*
 * Draws a bar whose width is the view width times a fraction and whose color both come from the
 * assigned order state. Setting the state recomputes both and requests a redraw.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.orders.model.Order
import design.R
import orderstate.toColorRes
import orderstate.toProgress

/**
 * Draws progress rounded rectangle filled with state color.
 */
class OrderStateProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : View(context, attrs, defStyleAttr, defStyleRes) {

    var state: Order.ErpState? = null
        set(value) {
            field = value
            progress = value.toProgress()
            paint.color = ContextCompat.getColor(context, value.toColorRes())
            invalidate()
        }

    private val paint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.progress_default)
    }

    /**
     * Fraction used before any state is set; in a 200 px wide view it draws a 50 px bar.
     */
    private var progress = 0.25f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress <= 0f) return
        // Half the height as corner radius makes both ends of the bar fully round.
        val radius = height / 2f
        canvas.drawRoundRect(0f, 0f, width * progress, height.toFloat(), radius, radius, paint)
    }
}
