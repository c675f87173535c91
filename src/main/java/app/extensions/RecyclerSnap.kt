/*
 * Wires a SnapHelper into a RecyclerView and reads back the snapped position. attachSnapHelper
 * clears the existing fling listener, attaches the helper, and then adds a SnapOnScrollListener
 * built from the helper, the behavior and the callback. findSnapPosition maps the current snap
 * view back to an adapter position.
 */
package app.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import cz.pelvalin.mobile.snap.SnapOnScrollListener
import listeners.SnapPositionListener as OnSnapScrollListener

fun RecyclerView.attachSnapHelper(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior,
    onSnapScrollListener: OnSnapScrollListener,
) {
    // Remove any existing fling listener
    onFlingListener = null
    // attachToRecyclerView throws IllegalStateException when a fling listener is already set,
    // which is why that listener is cleared first.
    snapHelper.attachToRecyclerView(this)
    val snapOnScrollListener = SnapOnScrollListener(snapHelper, behavior, onSnapScrollListener)
    addOnScrollListener(snapOnScrollListener)
}

fun SnapHelper.findSnapPosition(recyclerView: RecyclerView): Int {
    // Returns NO_POSITION when there is no layout manager or no view to snap to.
    val lm = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(lm) ?: return RecyclerView.NO_POSITION
    return lm.getPosition(snapView)
}
