package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Stand-in for MaskedTextChangedListener of the input-mask library, which no registry serves. It
 * knows the mask notation the app uses: `[0...]` takes that many digits, `{x}` is a literal that is
 * written between them. On each edit the field is rewritten to the masked text and the listener
 * hears whether the mask is filled, the digits and the formatted text.
 */
class MaskedTextChangedListener(
    private val format: String,
    private val field: EditText,
    private val valueListener: ValueListener?,
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(edit: Editable?) {
        if (editing || edit == null) return
        val digits = edit.filter { it.isDigit() }
        val formatted = StringBuilder()
        var used = 0
        var filled = true
        Regex("""\[(0+)]|\{([^}]*)}""").findAll(format).forEach { part ->
            val slots = part.groups[1]?.value?.length
            if (slots == null) {
                if (used < digits.length) formatted.append(part.groups[2]!!.value)
            } else {
                val take = minOf(slots, digits.length - used)
                formatted.append(digits, used, used + take)
                used += take
                if (take < slots) filled = false
            }
        }
        if (formatted.toString() != edit.toString()) {
            editing = true
            edit.replace(0, edit.length, formatted)
            editing = false
        }
        valueListener?.onTextChanged(filled, digits.substring(0, used), formatted.toString())
    }
}
