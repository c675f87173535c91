package start

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * The software keyboard's stand-in (the start command's device; tests of screens that read it): while the app has
 * asked for it (InputMethodManager.showSoftInput) and a text field has focus, the activity's window reports an IME
 * inset of 280 dp at its bottom (half the window at most), as a phone does; hiding it, or the focus leaving the text fields, removes it. (The window
 * manager's stand-in knows no IME, so the inset is put back after each relayout.)
 */
fun Activity.keyboardStandIn() {
    windows += WeakReference(this)
    val imm = getSystemService(InputMethodManager::class.java)
    shadowOf(imm).setSoftInputVisibilityHandler { windows.mapNotNull { it.get() }.forEach { it.showKeyboard() } }
    window.decorView.viewTreeObserver.addOnPreDrawListener { !showKeyboard() }
}

/** The windows that have a keyboard: the one the app shows it over gets its inset. */
private val windows = mutableListOf<WeakReference<Activity>>()

/** Puts the IME inset into this window's insets or takes it out, as the keyboard shows now; true when that changed. */
private fun Activity.showKeyboard(): Boolean {
    val root = window.decorView
    val c = root.parent?.let { it.javaClass.getMethod("getInsetsController").invoke(it) } ?: return false
    val shown = shadowOf(getSystemService(InputMethodManager::class.java)).isSoftInputVisible && root.findFocus()?.onCheckIsTextEditor() == true
    val sourceClass = Class.forName("android.view.InsetsSource")
    val imeId = sourceClass.getField("ID_IME").getInt(null)
    val state = c.javaClass.getMethod("getState").invoke(c)
    if ((state.javaClass.getMethod("peekSource", Int::class.javaPrimitiveType).invoke(state, imeId) != null) == shown) return false
    val copy = state.javaClass.getConstructor(state.javaClass, Boolean::class.javaPrimitiveType).newInstance(state, true)
    if (shown) {
        val source = sourceClass.getConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .newInstance(imeId, android.view.WindowInsets.Type.ime())
        sourceClass.getMethod("setFrame", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .invoke(source, 0, root.height - minOf((280 * resources.displayMetrics.density).toInt(), root.height / 2), root.width, root.height)
        sourceClass.getMethod("setVisible", Boolean::class.javaPrimitiveType).invoke(source, true)
        copy.javaClass.getMethod("addSource", sourceClass).invoke(copy, source)
    } else {
        copy.javaClass.getMethod("removeSource", Int::class.javaPrimitiveType).invoke(copy, imeId)
    }
    c.javaClass.getMethod("onStateChanged", state.javaClass).invoke(c, copy)
    root.requestLayout()
    return true
}
