/*
 * Lets a BottomSheetBehavior send its events to any number of listeners. A single dispatcher is
 * installed as the behavior's own callback. add and removeBottomSheetCallback only edit a private
 * set, and the dispatcher forwards onSlide and onStateChanged to every member of that set.
 */
package cz.pelvalin.mobile.rossmann.utils.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Hack to keep single responsibility of [bottomSheetCallback](com.google.android.material.bottomsheet.BottomSheetBehavior.getBottomSheetCallback)
 * while allowing more
 * [callbacks registration](com.google.android.material.bottomsheet.BottomSheetBehavior.addBottomSheetCallback).
 *
 * Do not forget to use [from] to get properly casted instance.
 */
class ProxyBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    private inner class CallbackDispatcher : BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Iterates a copy, so a callback may add or remove callbacks during dispatch without a
            // ConcurrentModificationException.
            callbacks.toList().forEach { it.onSlide(bottomSheet, slideOffset) }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            callbacks.toList().forEach { it.onStateChanged(bottomSheet, newState) }
        }

    }

    private val proxyCallback = CallbackDispatcher()

    /**
     * LinkedHashSet keeps registration order and ignores a callback added twice.
     */
    private val callbacks: MutableSet<BottomSheetCallback> = LinkedHashSet<BottomSheetCallback>()

    init {
        setBottomSheetCallback(proxyCallback)
    }

    override fun addBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.add(callback)
    }

    override fun removeBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        callbacks.remove(callback)
    }

    companion object {

        /**
         * The cast fails with ClassCastException when the view's behavior is not this class.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): ProxyBottomSheetBehavior<V> =
            (BottomSheetBehavior.from(view) as ProxyBottomSheetBehavior<V>)

    }

}
