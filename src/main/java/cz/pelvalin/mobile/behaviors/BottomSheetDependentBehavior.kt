/*
 * Keeps a CoordinatorLayout child shifted upward by half the height a bottom sheet covers, and
 * reports that shift to an optional listener. Until a slide callback exists, layoutDependsOn
 * repositions the child on each dependency check. The first onDependentViewChanged registers one
 * slide callback on the sheet's ProxyBottomSheetBehavior, and from then on onSlide drives every
 * update. The offset field and the listener are shared between these paths.
 */
package cz.pelvalin.mobile.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.round

public class BottomSheetDependentBehavior<V : View>(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<V>(context, attrs) {

    private var offset: Int = 0
    private var onOffsetChanged: ((Int) -> Unit)? = null

    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    // Moves the child up by half of the height the sheet currently covers.
    private fun updateViewPosition(parent: CoordinatorLayout, child: V, dependency: View) {
        // Example: with a parent height of 1000 and the sheet top at y 600, this gives 200, so the
        // child moves to y -200 and the offset becomes 200.
        with((parent.height - dependency.y) / 2) {
            child.y = -round(this)
            offset = toInt()

            onOffsetChanged?.invoke(offset)
        }
    }

    public fun getOffset(): Int = offset

    public fun setOnOffsetChangedListener(listener: ((Int) -> Unit)?) {
        onOffsetChanged = listener
    }

    public companion object {

        /**
         * Throws IllegalArgumentException if the view is not a CoordinatorLayout child or its
         * behavior is of another type.
         */
        public fun <V : View> from(view: V): BottomSheetDependentBehavior<*> {
            val params = view.layoutParams
            require(params is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }

            return (params.behavior as? BottomSheetDependentBehavior<*>)
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        val params = dependency.layoutParams as CoordinatorLayout.LayoutParams
        val isSheet = params.behavior is BottomSheetBehavior<*>
        // Before the callback is registered, each check repositions the child so that it starts
        // out matching the sheet.
        if (isSheet && sheetCallback == null) updateViewPosition(parent, child, dependency)

        return isSheet
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return if (sheetCallback == null) {
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) =
                    updateViewPosition(parent, child, dependency)

                override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
            }.also { callback ->
                sheetCallback = callback
                // The sheet must use ProxyBottomSheetBehavior, or the cast inside from throws
                // ClassCastException.
                ProxyBottomSheetBehavior.from(dependency).addBottomSheetCallback(callback)
            }

            // True only on the registering call; every later change is handled by onSlide, so
            // false is returned.
            true
        } else {
            false
        }
    }
}
