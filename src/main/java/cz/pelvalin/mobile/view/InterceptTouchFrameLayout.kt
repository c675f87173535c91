/*
 * Frame layout that lets a caller decide, for each touch event, whether to take events away from
 * its children.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptTouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var onInterceptTouchEvent: ((MotionEvent) -> Boolean)? = null
        set(value) {
            field = value
        }

    fun setInterceptTouchListener(listener: ((MotionEvent) -> Boolean)?) {
        onInterceptTouchEvent = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // the listener is notified even when the default handling already intercepts
        val intercepted = super.onInterceptTouchEvent(ev)
        // A true result from either source makes this layout take the rest of the gesture from its
        // children; a null event skips the listener.
        val listenerIntercepted = ev?.let { onInterceptTouchEvent?.invoke(it) } ?: false
        return intercepted || listenerIntercepted
    }
}
