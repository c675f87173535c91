/*
 * Drag callback whose canDrag returns false, so the app bar can never be dragged directly.
 */
package cz.pelvalin.mobile.behaviors

import com.google.android.material.appbar.AppBarLayout

public class NoDragCallback internal constructor() : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
