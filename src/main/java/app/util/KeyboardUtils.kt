package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * Hide keyboard in [activity]
     */
    fun hideKeyboard(activity: Activity?) {
        // With a null activity or no such service, the manager is null and nothing is hidden.
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        val windowToken = activity?.currentFocus?.windowToken ?: View(activity).windowToken
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Hide keyboard and clear focus of the [view]
     */
    fun hideKeyboardAndClearFocus(view: View) {
        (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        // Focus is cleared after hiding the keyboard.
        view.clearFocus()
    }

    /**
     * Show keyboard for the [view]
     */
    fun showKeyboard(view: View) {
        (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
