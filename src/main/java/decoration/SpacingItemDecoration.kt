/*
 * Spaces list items vertically and paints a divider in each gap: getItemOffsets reserves
 * verticalSpacing below every item but the adapter's last, and onDraw centres the drawable in that
 * gap, inset by the padding and horizontalSpacing on each side.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [verticalSpacing] below and [horizontalSpacing] beside every item but the last and draws the
 * divider drawable across the gap below each item.
 */
class SpacingItemDecoration(
    context: Context,
    @DrawableRes dividerRes: Int,
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {
    private val divider = ContextCompat.getDrawable(context, dividerRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter the count is taken as 0, so the target is -1 and no real position counts
        // as last.
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        if (!last) outRect.set(0, 0, 0, verticalSpacing)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Centres the divider in the gap: spacing 16 and height 2 put it 7 pixels below the
            // child, and an intrinsic height of -1, meaning none, is drawn as 1.
            val top = child.bottom + (verticalSpacing - divider.intrinsicHeight.coerceAtLeast(1)) / 2
            divider.setBounds(parent.paddingLeft + horizontalSpacing, top, parent.width - parent.paddingRight - horizontalSpacing,
                top + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(c)
        }
    }
}
