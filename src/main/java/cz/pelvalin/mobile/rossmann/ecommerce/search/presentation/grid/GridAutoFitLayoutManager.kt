/*
 * Lets the number of grid columns follow the available size. On each layout pass, if the column
 * width or the view size changed, it divides the padded space along the orientation by the column
 * width and keeps the result between 1 and maxSpan. Until the first layout with a nonzero size it
 * uses one span.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.presentation.grid

import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridAutoFitLayoutManager(
    context: Context,
    columnWidth: Int,
    maxSpan: Int
) : GridLayoutManager(context, 1) {

    private var columnWidth = 0
    private var maxSpanCount = 0
    private var lastWidth = 0
    private var lastHeight = 0
    private var needsRecalculation = true

    init {
        maxSpanCount = maxSpan
        setColumnWidth(resolveColumnWidth(context, columnWidth))
    }

    /**
     * Zero or negative widths fall back to 48dp, converted to pixels with the display density.
     */
    private fun resolveColumnWidth(context: Context, size: Int): Int = when {
        size <= 0 -> TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DP,
            48f,
            context.resources.displayMetrics
        ).toInt()
        else -> size
    }

    private fun setColumnWidth(newColumnWidth: Int) {
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth
            needsRecalculation = true
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val width = width
        val height = height
        // The span count is only recalculated when the column width or the size changed.
        if (columnWidth > 0 && width > 0 && height > 0
            && (needsRecalculation || lastWidth != width || lastHeight != height))
        {
            val totalSpace = if (orientation == VERTICAL) {
                width - paddingRight - paddingLeft
            } else {
                height - paddingBottom - paddingTop
            }
            // Example: 1080 px wide with 24 px padding on each side and 300 px columns gives 1032
            // / 300 = 3, cut to 2 if maxSpan is 2; a space narrower than one column, or maxSpan 0,
            // still gives 1.
            val spanCount = (totalSpace / columnWidth).coerceAtMost(maxSpanCount).coerceAtLeast(1)
            setSpanCount(spanCount)
            needsRecalculation = false
        }
        lastWidth = width
        lastHeight = height
        super.onLayoutChildren(recycler, state)
    }
}
