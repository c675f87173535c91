package cz.pelvalin.mobile.rossmann.products.filter.presentation.view

import android.view.View
import android.widget.EditText

class MinFocusListener(
    private val input: EditText,
    private val rangeView: RangeInputView
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // Empty or non-numeric text parses to null, which keeps the current slider min.
            val value = input.text.toString().toIntOrNull()

            val newMax = rangeView.currentMax

            // With bounds 0..100 and current max 60: typed -5 becomes 0, typed 30 stays 30, and
            // typed 60 or 70 keeps the current min.
            val newMin = if (value != null && value < newMax) {
                // new valid value to set
                // cannot be less than min or more than max
                when {
                    value >= newMax -> newMax
                    value <= rangeView.inputMin -> rangeView.inputMin
                    else -> value
                }
            } else {
                // input field is empty or no new valid value to set -> take actual slider value
                rangeView.currentMin
            }

            // oldMin is read before the slider changes, so the callback fires only when the min
            // actually moved.
            RangeInputView.applyRange(
                rangeView,
                min = newMin,
                max = rangeView.currentMax,
                oldMin = rangeView.currentMin,
                oldMax = rangeView.currentMax,
                notifyChanged = true
            )
        }
    }
}
