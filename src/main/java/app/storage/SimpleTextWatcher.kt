/*
 * Open with empty bodies, so a subclass overrides only the callback it needs and the other two of
 * the three stay no-ops.
 */
package app.storage

import android.text.Editable
import android.text.TextWatcher

/** TextWatcher whose callbacks do nothing until overridden. */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {}
}
