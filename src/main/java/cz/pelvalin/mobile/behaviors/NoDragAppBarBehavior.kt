/*
 * Makes an AppBarLayout ignore drag gestures on itself by installing a callback that refuses every
 * drag.
 */
package cz.pelvalin.mobile.behaviors

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

public class NoDragAppBarBehavior(
    context: Context,
    attrs: AttributeSet
) : AppBarLayout.Behavior(context, attrs) {
    init {
        setDragCallback(NoDragCallback())
    }
}
