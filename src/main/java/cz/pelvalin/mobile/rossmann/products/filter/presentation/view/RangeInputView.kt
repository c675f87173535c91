package cz.pelvalin.mobile.rossmann.products.filter.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.RangeSlider
import app.binding4.PriceRangeBinding

/**
 * Custom view displaying an interactive range selector with a slider and two inputs.
 *
 * This view combines:
 *  - a [RangeSlider] for selecting a range between two values,
 *  - two text inputs showing the currently selected min and max values,
 *  - unit labels displayed next to the inputs.
 *
 * Dragging the slider updates the inputs; confirmed changes from the slider or the inputs
 * invoke [onRangeChanged], allowing the caller to react to range modifications.
 *
 * The layout is inflated through [PriceRangeBinding] into this [ConstraintLayout].
 */
class RangeInputView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    /**
     * Lets the container itself take focus, so an input can lose focus and its focus listener can
     * apply the typed value.
     */
    init {
        isFocusableInTouchMode = true
        isClickable = true
    }

    /**
     * Property initialisers and init blocks run in declaration order. The second init block must
     * stay below this line, or binding is not yet set.
     */
    private val binding = PriceRangeBinding.inflate(LayoutInflater.from(context), this)

    init {
        with(binding) {

            // Whole-number steps match the toInt() reads in currentMin/currentMax.
            rangeSlider.setStepSize(1f) // discrete slider
            // Two values create the two thumbs. currentMin and currentMax read indices 0 and 1, so
            // exactly two are expected.
            rangeSlider.setValues(0f, 0f) // both thumbs start at 0

            // slider listener applying the range when the user releases the slider
            val sliderListener = RangeSliderListener(
                rangeView = this@RangeInputView
            )
            // Commits the range only when a thumb is released. The last applied range starts null,
            // so a release before any range is applied is compared against the input bounds.
            rangeSlider.addOnSliderTouchListener(sliderListener)
            rangeSlider.addOnChangeListener(sliderListener)

            // slider listener for changing to text fields on slider changed
            rangeSlider.addOnChangeListener { _, _, fromUser ->
                if (fromUser) {
                    // Programmatic setValues calls are ignored here. applyRangeValues rewrites the
                    // texts itself.
                    updateInputTexts(currentMin, currentMax)
                }
            }

            // min value input listener
            minInput.onFocusChangeListener = MinFocusListener(minInput, this@RangeInputView)

            // max value input focus listener
            maxInput.onFocusChangeListener = MaxFocusListener(maxInput, this@RangeInputView)

            // clear focus so the slider shows actual values on keyboard confirmation of the last active edit text field
            val editorActionListener = TextView.OnEditorActionListener { tv, actionId, event ->
                clearFocusOnAction(tv, actionId, event)
            }

            // On IME Done, both inputs clear focus, which triggers MinFocusListener or
            // MaxFocusListener to validate and apply the text.
            minInput.setOnEditorActionListener(editorActionListener)
            maxInput.setOnEditorActionListener(editorActionListener)
        }
    }

    /**
     * Callback invoked whenever the selected range changes.
     *
     * Called with:
     *  - min selected value
     *  - max selected value
     *
     * Default implementation logs a warning when no listener is attached.
     */
    var onRangeChanged: (min: Int, max: Int) -> Unit = { _, _ ->
        Log.w(this::class.toString(), "onRangeChanged listener is not set")
    }

    /** Currently selected lower bound of the range */
    val currentMin: Int
        get() = binding.rangeSlider.values[0].toInt()

    /** Currently selected upper bound of the range */
    val currentMax: Int
        get() = binding.rangeSlider.values[1].toInt()

    /** Min value of the input range for a slider */
    val inputMin: Int
        get() = binding.rangeSlider.valueFrom.toInt()

    /** Max value of the input range for a slider */
    val inputMax: Int
        get() = binding.rangeSlider.valueTo.toInt()

    /**
     * Updates the slider state according to the selected range.
     *
     * @param min selected lower bound
     * @param max selected upper bound
     * @param notifyChanged whether to trigger [onRangeChanged]
     */
    fun setCurrentRange(min: Int, max: Int, notifyChanged: Boolean) {
        // Throws IllegalArgumentException when min > max. Equal values are allowed and select a
        // single point.
        require(min <= max)
        applyRangeValues(min, max, currentMin, currentMax, notifyChanged)
    }

    /**
     * Sets minimal and maximal allowed values for the rangeSlider.
     *
     * @param min minimum allowed value
     * @param max maximum allowed value
     */
    fun setInputBounds(min: Int, max: Int) {
        // Strict: equal bounds are rejected. The current thumb values are not adjusted here.
        require(min < max)
        with(binding) {
            rangeSlider.valueFrom = min.toFloat()
            rangeSlider.valueTo = max.toFloat()
        }
    }

    /**
     * Unit text displayed next to both inputs.
     */
    var unit: CharSequence
        get() = binding.minLabel.text
        set(value) {
            // Both labels show the same unit. The getter reads only the first one.
            binding.minLabel.text = value
            binding.maxLabel.text = value
        }

    private fun applyRangeValues(
        min: Int,
        max: Int,
        oldMin: Int,
        oldMax: Int,
        notifyChanged: Boolean
    ) {
        with(binding) {
            // set the slider value according to new min & max
            rangeSlider.setValues(min.toFloat(), max.toFloat())

            // Overwrites whatever was typed with the applied values, so rejected or clamped input
            // is replaced.
            updateInputTexts(min, max)

            // Fires only on request and on a real change. For example, old 10..50 and new 10..50
            // gives no callback.
            if (notifyChanged && (min != oldMin || max != oldMax)) {
                onRangeChanged.invoke(min, max)
            }
        }
    }

    // show min & max values in the text inputs
    private fun updateInputTexts(min: Int, max: Int) {
        with(binding) {
            minInput.setText(min.toString())
            maxInput.setText(max.toString())
        }
    }

    companion object {

        private fun clearFocusOnAction(
            v: TextView?, actionId: Int, event: KeyEvent?
        ): Boolean {
            // Only Done is consumed. Other actions return false and keep their default behaviour.
            return if (actionId == EditorInfo.IME_ACTION_DONE && v != null) {
                v.clearFocus()
                true
            } else false
        }

        /**
         * Package entry point for the listeners, since applyRangeValues is private. The caller's
         * oldMin/oldMax decide whether onRangeChanged fires.
         */
        fun applyRange(
            rangeView: RangeInputView,
            min: Int,
            max: Int,
            oldMin: Int,
            oldMax: Int,
            notifyChanged: Boolean
        ) {
            // set the slider value according to new min & max
            rangeView.applyRangeValues(min, max, oldMin, oldMax, notifyChanged = notifyChanged)
        }
    }
}
