/*
 * Small EditText helpers: a callback after each text change, an input mask from the inputmask
 * library, and a length limit.
 */
package app.ui.binding

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener

fun EditText.addTextChangedCallback(
    callback: (String) -> Unit
) = addTextChangedListener(
    object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            callback(editable.toString())
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
)

fun EditText.applyMask(mask: String) =
    addTextChangedListener(
        MaskedTextChangedListener(
            mask,
            this,
            object : MaskedTextChangedListener.ValueListener {
                // The mask results are ignored here; the listener still formats the text inside
                // the field.
                override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                }
            }
        )
    )

fun EditText.setMaxLength(maxLength: Int) {
    // Replaces any existing input filters with this single length filter rather than adding to
    // them.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

// Three digits, a space, then two digits.
fun EditText.applyDefaultMask() {
    applyMask("[000]{ }[00]")
}
