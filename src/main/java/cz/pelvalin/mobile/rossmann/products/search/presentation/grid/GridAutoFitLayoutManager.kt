/*
 * Picks a RecyclerView grid's span count from the available space and a fixed column width. Each
 * layout pass recomputes spanCount only when the size or the column width has changed since the
 * last pass.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.grid

import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridAutoFitLayoutManager(context: Context, columnWidth: Int, private val minSpanCount: Int)
    : GridLayoutManager(context, 1) {

    /**
     * The setter ignores zero, negative and unchanged values, so only a real change marks the span
     * count for recomputing.
     */
    private var columnWidth: Int = 0
        set(value) {
            if (value > 0 && value != field) {
                field = value
                dirty = true
            }
        }

    private var dirty: Boolean = true

    private var lastWidth: Int = 0

    private var lastHeight: Int = 0

    init {
        this.columnWidth = when {
            // Falls back to 48dp converted to pixels.
            columnWidth <= 0 -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                48f,
                context.resources.displayMetrics
            ).toInt()
            else -> columnWidth
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val width = width
        val height = height
        if (columnWidth > 0 && width > 0 && height > 0 && isDirty(width, height)) {
            val space = when(orientation) {
                LinearLayoutManager.VERTICAL -> width - paddingLeft - paddingRight
                else -> height - paddingTop - paddingBottom
            }
            // Integer division drops the partial column: 1080px of space with 300px columns gives
            // 3. With 500px it gives 1, and a minSpanCount of 2 raises that to 2.
            val count = space / columnWidth
            // As many columns as fit, but never fewer than minSpanCount
            spanCount = minSpanCount.coerceAtLeast(count)
            dirty = false
        }
        lastWidth = width
        lastHeight = height
        super.onLayoutChildren(recycler, state)
    }

    private fun isDirty(width: Int, height: Int): Boolean = dirty || lastWidth != width || lastHeight != height
}
