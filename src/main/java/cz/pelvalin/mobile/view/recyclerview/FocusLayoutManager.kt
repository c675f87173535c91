package cz.pelvalin.mobile.view.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.pow

/**
 * [LinearLayoutManager] that focuses elements while scrolling, emulates carousel like behaviour of
 * given [RecyclerView].
 */
class FocusLayoutManager(
    context: Context,
    /** Factor controlling how large distance from center will cause element to shrink */
    private val distanceFactor: Float = 1.5f,
    /** Factor controlling how much [View] will shrink */
    private val shrinkFactor: Float = 1f,
    /** Ids of children of [RecyclerView.ViewHolder.itemView] that will be also animated with alpha while scrolling */
    private val fadeChildIds: IntArray
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    /**
     * Only the view itself or its direct children are matched; deeper descendants are not scanned,
     * and a matching view's own children are left alone.
     */
    private fun applyFadeAlpha(view: View, alpha: Float) {
        when {
            // if view itself has one of the given ids, apply alpha operation
            view.id in fadeChildIds -> {
                view.alpha = alpha
            }
            // scan inside if view is a ViewGroup
            view is ViewGroup -> {
                view.children.forEach { child ->
                    if (child.id in fadeChildIds) {
                        child.alpha = alpha
                    }
                }
            }
        }
    }

    /**
     * Example: width 1000 gives center 500 and, with distanceFactor 1.5, a shrink distance of 750.
     * A child 375 away has ratio 0.5, so scale is 1 - 0.5² = 0.75 with shrinkFactor 1. From 750
     * away the ratio is capped at 1, giving scale 0.
     */
    private fun updateChildScales() {
        val parentCenter = width / 2f
        // distance from center of parent at which the shrink reaches its maximum
        val parentScaleDistance = parentCenter * distanceFactor

        for (index in 0 until childCount) {
            val child = getChildAt(index)!!
            // left and right are layout bounds and ignore scaleX, so the scale set on the last
            // pass does not shift this center.
            val childCenter = (child.left + child.right) / 2f

            // absolute distance of child view from center of parent
            val absChildXDistance = abs(childCenter - parentCenter)

            // get amount of scale operation (from 0 to 1)
            // 1 -> no scale
            // 0 -> maximum scale
            val scale = 1 - (absChildXDistance / parentScaleDistance).coerceAtMost(1f).times(shrinkFactor).pow(2)

            // scale horizontally and vertically
            child.scaleX = scale
            child.scaleY = scale

            // apply alpha on specified views if they're specified by {fadeChildIds}
            if (fadeChildIds.isNotEmpty()) {
                // Fade is measured against half the width, not the shrink distance. A child 250
                // from center of a 1000-wide parent gets alpha 0.5, whatever distanceFactor is.
                applyFadeAlpha(child, 1 - absChildXDistance / parentCenter)
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Scroll first so the scales are computed from the children's new positions.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) {
            updateChildScales()
        }
        return scrolled
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Refresh after a layout pass too, so items get their scale before any scroll happens.
        updateChildScales()
    }
}
