package cz.pelvalin.mobile.rossmann.utils.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * Stabilizes a running fling of [AppBarLayout]: a touch during the fling stops it and does not
 * cause additional scrolling.
 */
class FlingBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {

    /**
     * Set by the first non-touch pre-scroll, meaning a fling, and cleared when nested scrolling
     * stops.
     */
    private var flingInProgress = false
    /**
     * While true, nested scroll and pre-scroll steps are not passed to the AppBarLayout.
     */
    private var scrollLocked = false

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // if fling is running, we want stability, so handle next touch as fling-stopping
        if (flingInProgress) {
            scrollLocked = true
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    /**
     * Skipping super drops the whole step, including the unconsumed distance.
     */
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        if (!scrollLocked) {
            // scroll on fling stopping touch should be ignored
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type
            )
        }
    }


    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Touch-driven scroll never sets this flag, so only a touch during a fling locks
        // scrolling.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            flingInProgress = true
        }

        if (!scrollLocked) {
            // and so, the fling stopping touch do not cause additional scrolling before
            // onStopNestedScroll() callback
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        type: Int
    ) {
        // Both flags reset after super, so the next gesture starts unlocked whichever scroll type
        // stopped.
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        flingInProgress = false
        scrollLocked = false
    }

}
