/*
 * Refuses every drag request, so an app bar using it cannot be dragged.
 */
package cz.pelvalin.mobile.rossmann.utils.behaviors

import com.google.android.material.appbar.AppBarLayout

class NoDragCallback : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false

}
