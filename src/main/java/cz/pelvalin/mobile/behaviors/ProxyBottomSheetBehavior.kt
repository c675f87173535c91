/*
 * Extends the bottom sheet behavior so that several callbacks can be attached through
 * addBottomSheetCallback. A single internal proxy is installed on the base behavior. It forwards
 * each slide and state change to the collected callbacks, in the order they were added.
 */
package cz.pelvalin.mobile.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback

public class ProxyBottomSheetBehavior<V : View>(
    context: Context,
    attrs: AttributeSet?
) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * A linked set keeps insertion order and ignores a callback that is added twice.
     */
    private val callbacks: MutableSet<BottomSheetCallback> = linkedSetOf()

    private val proxyCallback = object : BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) =
            callbacks.toList().forEach { it.onSlide(bottomSheet, slideOffset) }

        override fun onStateChanged(bottomSheet: View, newState: Int) =
            callbacks.toList().forEach { it.onStateChanged(bottomSheet, newState) }
    }

    override fun addBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks += callback
    }

    override fun removeBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks -= callback
    }

    init {
        // The proxy is the only callback registered with the base behavior; it forwards to the collected ones.
        setBottomSheetCallback(proxyCallback)
    }

    public companion object {

        public fun <V : View> from(view: V): ProxyBottomSheetBehavior<V> {
            val behavior = BottomSheetBehavior.from(view)

            // Unchecked cast that throws ClassCastException when the view's behavior is a plain
            // BottomSheetBehavior.
            return behavior as ProxyBottomSheetBehavior<V>
        }
    }
}
