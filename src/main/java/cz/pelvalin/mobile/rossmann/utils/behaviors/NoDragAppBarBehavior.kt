package cz.pelvalin.mobile.rossmann.utils.behaviors

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * Dragging the app bar itself is disabled; nested scrolling content still moves it.
 */
class NoDragAppBarBehavior(
    context: Context,
    attrs: AttributeSet
) : AppBarLayout.Behavior(context, attrs) {

    init {
        // replaces the default DragCallback so the app bar can't be dragged
        setDragCallback(NoDragCallback())
    }
}
