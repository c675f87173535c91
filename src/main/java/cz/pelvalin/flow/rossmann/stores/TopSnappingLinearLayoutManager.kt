/*
 * Makes smooth scrolling place the target item at the top of the list rather than stopping as soon
 * as it becomes visible. Each call builds a fresh scroller, sets its target and starts it; the
 * state argument is not used.
 */
package cz.pelvalin.flow.rossmann.stores

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

internal class TopSnappingLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private inner class TopSnappingSmoothScroller(
        context: Context
    ) : LinearSmoothScroller(context) {

        /**
         * Aligns the child's top edge with the list's top; horizontal snapping keeps its default.
         */
        override fun getVerticalSnapPreference() = SNAP_TO_START
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val topSnappingSmoothScroller = TopSnappingSmoothScroller(recyclerView.context)
        topSnappingSmoothScroller.targetPosition = position
        startSmoothScroll(topSnappingSmoothScroller)
    }
}
