package keyboard

import android.app.Activity
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Reports the height of the software keyboard over [activity]'s window (0 when hidden) to its
 * listeners while started, from the window's IME insets at each layout pass.
 */
class KeyboardObserver(private val activity: Activity) {

    interface Listener {
        fun onKeyboardHeightChanged(height: Int)
    }

    private val listeners = mutableListOf<Listener>()
    private var lastHeight = -1
    private val decor get() = activity.window.decorView

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val height = ViewCompat.getRootWindowInsets(decor)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        if (height != lastHeight) {
            lastHeight = height
            listeners.forEach { it.onKeyboardHeightChanged(height) }
        }
    }

    fun addListener(listener: Listener) {
        listeners += listener
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    fun start() = decor.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

    fun stop() = decor.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
}
