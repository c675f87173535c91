/*
 * Draws a row of dots, one per adapter item, centred horizontally near the bottom of a
 * RecyclerView. The dot of the first completely visible item is drawn in the active color. onDraw
 * works out the row width and its starting x, draws every dot with the inactive paint, then paints
 * the active dot over its slot using the same step. getCurrentPosition and getItemCount are open,
 * so subclasses can supply another position or count. Item offsets keep the default, so the dots
 * are drawn over the items.
 */
package cz.pelvalin.mobile.recyclerview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

open class DotsIndicatorDecoration(
    private val dotRadius: Int,
    private val dotSpacing: Int,
    private val dotHeight: Int,
    @ColorInt private val inactiveColor: Int,
    @ColorInt val activeColor: Int,
    private val bottomMargin: Int = 0
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
    }

    /**
     * Created on first draw and reused for every later frame.
     */
    private val inactivePaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = inactiveColor
        }
    }

    private val activePaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = activeColor
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val itemCount = getItemCount(parent)
        // Nothing is drawn with no adapter or fewer than two items.
        if (itemCount == null || itemCount <= 1) return

        // With radius 4, spacing 8 and 3 items, the dots take 24 and the gaps 16, giving a total
        // of 40; in a parent 200 wide the row starts at x 80.
        val totalLength = dotRadius * 2 * itemCount
        val paddingBetweenItems = max(0, itemCount - 1) * dotSpacing
        val totalWidth = totalLength + paddingBetweenItems

        val firstDotPosition = (parent.width - totalWidth) / 2f
        // dotHeight only places the centre line above bottomMargin; the drawn circle size comes
        // from dotRadius alone.
        val dotY = parent.height - (dotHeight / 2f) - bottomMargin

        drawInactiveDots(c, firstDotPosition, dotY, itemCount)

        val activePosition = getCurrentPosition(parent)
        // NO_POSITION comes when no item is fully visible or the layout manager is not linear. Only the
        // inactive dots are drawn then.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        drawActiveDot(c, firstDotPosition, dotY, activePosition)
    }

    private fun drawActiveDot(
        c: Canvas,
        firstDotPosition: Float,
        dotY: Float,
        activePosition: Int
    ) {

        val step = dotRadius * 2 + dotSpacing
        // With the numbers above, position 2 gives cx = 80 + 4 + 16 * 2 = 116, which is the centre
        // of the third inactive dot.
        val cx = firstDotPosition + dotRadius + (step * activePosition)
        c.drawCircle(cx, dotY, dotRadius.toFloat(), activePaint)
    }

    private fun drawInactiveDots(
        c: Canvas,
        firstDotPosition: Float,
        dotY: Float,
        itemCount: Int
    ) {
        val step = dotRadius * 2 + dotSpacing
        var cx = firstDotPosition + dotRadius
        repeat(itemCount) {
            c.drawCircle(cx, dotY, dotRadius.toFloat(), inactivePaint)
            cx += step
        }
    }

    open fun getCurrentPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Returns NO_POSITION when no item is completely visible.
            return layoutManager.findFirstCompletelyVisibleItemPosition()
        }
        return RecyclerView.NO_POSITION
    }

    open fun getItemCount(recyclerView: RecyclerView): Int? {
        return recyclerView.adapter?.itemCount
    }

}
