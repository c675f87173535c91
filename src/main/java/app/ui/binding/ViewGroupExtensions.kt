/*
 * Lists a ViewGroup's direct children in index order, not nested descendants.
 */
package app.ui.binding

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildViews(): List<View> {
    return (0 until this.childCount).map { this.getChildAt(it) }
}
