package app.ui.binding

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

// hiddenVisibility is applied when the view is not shown (GONE by default).
fun View.setVisibleOrGone(
    visibleOrGone: Boolean,
    hiddenVisibility: Int = View.GONE
) {
    // Pass View.INVISIBLE to keep the layout space while hidden.
    visibility = if (visibleOrGone) View.VISIBLE else hiddenVisibility
}

inline fun <T> View.bindOrHide(
    value: T?,
    hiddenVisibility: Int = View.GONE,
    noinline block: (View.(T) -> Unit)? = null
) {
    // block binds the data before the view is shown; a null block just shows the view.
    if (value != null) {
        block?.invoke(this, value)
        setVisibleOrGone(true)
    } else {
        setVisibleOrGone(false, hiddenVisibility)
    }
}

// Shows the view and runs block with the value when there is one; hides it otherwise.
inline fun <T> View.makeVisibleIfNotNull(value: T?, crossinline block: (T) -> Unit) = bindOrHide(value) { block(it) }

fun View.setEnabledRecursively(
    isEnabled: Boolean
) {
    // The parent is set before its children, down through all nested groups.
    this.isEnabled = isEnabled
    (this as? ViewGroup)?.children?.forEach { it.setEnabledRecursively(isEnabled) }
}
