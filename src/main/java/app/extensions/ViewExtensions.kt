/*
 * View helpers for padding under another view, string lookup, click debouncing and recursive
 * enabling. The padding helper reads the other view's height right away if that view is laid out,
 * and otherwise waits once for its next layout pass. The click helper keeps the time of the last
 * accepted click inside its own listener object, so each call installs a listener with a fresh
 * timer.
 */
package app.extensions

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

fun View.addBottomPaddingWhenLaidOut(view: View) {
    // A view that is laid out but still has a layout request pending may report a stale height, so
    // that case also waits for the listener.
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + view.height)
    } else {
        view.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing the listener first makes the padding get added only once. Otherwise
                    // each later layout would add the height again.
                    v.removeOnLayoutChangeListener(this)
                    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + v.height)
                }
            },
        )
    }
}

fun View.getStringById(id: Int): String {
    return context.getString(id)
}

fun View.getFormattedString(
    id: Int,
    vararg formatArgs: Any?,
): String {
    return context.getString(id, *formatArgs)
}

fun View.setSafeOnClickListener(
    interval: Long = 500,
    action: () -> Unit,
) {
    setOnClickListener(
        object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                // lastClickTime starts at 0, so the first click goes through. With interval 500, a
                // click at 1000 ms and another at 1300 ms gives 300 < 500, and the second click is
                // ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < interval) return
                action()
                // The time is recorded after the action returns, so the interval is measured from
                // the end of the last accepted action.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        },
    )
}

fun View.setEnabledRecursive(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            // Recurses depth-first, so every descendant gets the same enabled state, not only the
            // direct children.
            getChildAt(i).setEnabledRecursive(enabled)
        }
    }
}
