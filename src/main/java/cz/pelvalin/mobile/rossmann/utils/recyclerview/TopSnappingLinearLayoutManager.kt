/*
 * Makes smooth scrolls on a RecyclerView stop with the target item aligned to the top edge. Each
 * smoothScrollToPosition call builds a new LinearSmoothScroller subclass, sets the target position
 * and hands it to startSmoothScroll; the state argument is not used.
 */
package cz.pelvalin.mobile.rossmann.utils.recyclerview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager which snaps the selected item at the top of recycler view.
 */
class TopSnappingLinearLayoutManager
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State?,
            position: Int
    ) {
        val scroller = SnappingSmoothScroller(recyclerView.context)
        scroller.setTargetPosition(position)
        startSmoothScroll(scroller)
    }

    private class SnappingSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * SNAP_TO_START lines the child's top up with the parent's top, instead of scrolling only
         * as far as needed to bring it into view.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
}
