/*
 * When the max input loses focus, this parses its text and clamps it between the current min and
 * the slider's upper bound. It then commits the result through RangeInputView.applyRange, which
 * rewrites both inputs and calls onRangeChanged only if the range changed.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.view

import android.view.View
import android.widget.EditText

class MaxFocusListener(
    private val input: EditText,
    private val rangeView: RangeInputView
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val value = input.text.toString().toIntOrNull()

            val newMin = rangeView.currentMin

            // With bounds 0..100 and min 20, typed 150 gives 100, typed 10 gives 20, and empty or
            // non-numeric text keeps the slider's current max.
            val newMax = when {
                // input field is empty -> take actual slider value
                value == null -> rangeView.currentMax

                // cannot be less than min or more than max
                value <= newMin -> newMin
                value >= rangeView.inputMax -> rangeView.inputMax
                else -> value
            }

            RangeInputView.applyRange(
                rangeView,
                min = rangeView.currentMin,
                max = newMax,
                oldMin = rangeView.currentMin,
                oldMax = rangeView.currentMax,
                notifyChanged = true
            )
        }
    }
}
