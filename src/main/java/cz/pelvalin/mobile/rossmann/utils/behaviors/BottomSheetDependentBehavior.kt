/*
 * Moves a CoordinatorLayout child up by half of the visible height of a sibling bottom sheet and
 * reports that amount to offsetListener. Until a slide callback is registered, each dependency
 * check recomputes the offset. The first onDependentViewChanged registers that callback through
 * ProxyBottomSheetBehavior, so the sheet's behavior must be that class.
 */
package cz.pelvalin.mobile.rossmann.utils.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.rint

class BottomSheetDependentBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(
        context, attrs
    ) {
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    var offset: Int = 0
        private set

    var offsetListener: ((Int) -> Unit)? = null

    private fun updateOffset(parent: CoordinatorLayout, child: V, bottomSheet: View) {
        // Example: parent height 2000 and sheet y 1400 give top 600 and dY 300, so child.y becomes
        // -300 and offset 300.
        val top = parent.height.toFloat() - bottomSheet.y
        val dY = top / 2
        child.y = -rint(dY)
        // offset truncates while child.y uses rint, which rounds halves to even, so dY 301.5 gives
        // offset 301 but y -302.
        offset = dY.toInt()
        offsetListener?.invoke(offset)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        val isSheet = (dependency.layoutParams as CoordinatorLayout.LayoutParams).behavior is BottomSheetBehavior<*>
        if (isSheet && bottomSheetCallback == null) {
            updateOffset(parent, child, dependency)
        }
        return isSheet
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        var handled = false
        if (bottomSheetCallback == null) {
            bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Captures parent, child and dependency from the first call; every later slide
                    // reuses them.
                    updateOffset(parent, child, dependency)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {

                }
            }
            // hack the original from(View) to return ProxyBottomSheetBehavior which allows more
            // callback registration (in our case this paralelly running second one)
            ProxyBottomSheetBehavior.from(dependency).addBottomSheetCallback(bottomSheetCallback!!)
            handled = true
        }
        // True only on the first call, when the callback gets registered.
        return handled
    }

    companion object {
        fun <V : View> from(view: V): BottomSheetDependentBehavior<*> {
            val params: CoordinatorLayout.LayoutParams = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return (params.behavior as? BottomSheetDependentBehavior<*>)
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
    }
}
