package cz.pelvalin.mobile.snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.extensions.findSnapPosition
import listeners.SnapPositionListener

/**
 * Implementation of the [RecyclerView.OnScrollListener] to listen for changes in the snap
 * position of the [RecyclerView].
 *
 * @param snapHelper The [SnapHelper] to use.
 * @param behavior Describes when to snap position should be calculated.
 * @param listener The [SnapPositionListener] to notify of changes.
 */
class SnapOnScrollListener constructor(
    private val snapHelper: SnapHelper,
    private var behavior: Behavior,
    private var listener: SnapPositionListener?,
) : RecyclerView.OnScrollListener() {

    /**
     * Determines that how the application would like to get notified for snap position changes.
     */
    enum class Behavior {

        /**
         * Checks on every scroll callback and reports each change while moving.
         */
        NOTIFY_ON_SCROLL,
        /**
         * Reports only once scrolling has settled.
         */
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Starts at 0, so a first snap onto position 0 is not reported until a drag has cleared it.
     */
    private var snapPosition = 0
    private fun dispatchSnapPosition(recyclerView: RecyclerView) {
        val newSnapPosition = snapHelper.findSnapPosition(recyclerView)
        // Only changes are reported; the same position is not dispatched twice in a row.
        if (snapPosition != newSnapPosition) {
            listener?.onSnapPositionChanged(newSnapPosition)
            snapPosition = newSnapPosition
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The first drag resets the position and clears it once, so the next snap is reported even
        // onto the same item.
        if (snapPosition != RecyclerView.NO_POSITION && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            snapPosition = RecyclerView.NO_POSITION
            listener?.onSnapPositionCleared()
        }
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchSnapPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            dispatchSnapPosition(recyclerView)
        }
    }
}
