/*
 * Counter with minus and plus buttons around a value text. The value setter refreshes the minus
 * icon and the plus button's enabled state before storing the new value. Click handlers check the
 * optional bounds, step by one and report the result through onValueChangedByClick. Bounds and the
 * min-value icon come from styled attributes, and setMaxValue changes the upper bound later.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import binding.CounterBinding
import res.DrawableResources
import res.Styleable

/**
 * Counter whose value is decremented and incremented by click on minus and plus buttons.
 *
 * Value, minValue, maxValue and minValueIcon can be set by attributes. Min and max values
 * are optional. Clicking minus at the min value calls [onMinValueClickListener] instead of
 * decrementing, plus does not increment above the max value.
 *
 * @see minValueIcon an icon that is displayed on the minus button when the value equals
 * <code>minValue</code>
 */
class ItemCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var minValue: Int? = null
    private var maxValue: Int? = null
    private var minValueIcon: Drawable? = null
    var value: Int = 0
        set(value) {
            // Runs before the field is assigned, so updateMinButton can compare the new value with
            // the old one.
            updateMinButton(value)
            field = value
            binding.valueText.text = value.toString()
        }

    private val binding = CounterBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Both listeners must be assigned before the first button click, or the lateinit access
     * throws.
     */
    lateinit var onMinValueClickListener: () -> Unit
    lateinit var onValueChangedByClick: (Int) -> Unit

    /**
     * Without a min, any value passes; with min 1, the value 0 fails and 1 passes.
     */
    private fun isAboveMin(newValue: Int): Boolean = minValue?.let { it <= newValue } ?: true

    /**
     * Blocks only a step from at or below max to above it; for example, with max 5 a step from 5
     * to 6 is rejected. Without a max, every step passes.
     */
    private fun isWithinMax(newValue: Int): Boolean =
        !((maxValue != null) && (value <= maxValue!!) && (newValue > maxValue!!))

    private fun updateMinButton(value: Int) {
        // Without a min-value icon, neither button is updated, including the plus button's enabled
        // state.
        if (minValueIcon == null) {
            return
        }
        // Posted to run later on the view's thread. With max 5, value 5 disables plus and 4
        // enables it; with no max, the value is compared with Int.MAX_VALUE.
        post { binding.plusButton.isEnabled = value < maxValue ?: Int.MAX_VALUE }
        if (minValue != null && value == minValue) {
            binding.minusButton.icon = minValueIcon
            // Outline of one dp truncated to whole pixels; for example, density 2.75 gives 2.
            binding.minusButton.strokeWidth = context.resources.displayMetrics.density.toInt()
        } else if (value != this@ItemCounterView.value) {
            binding.minusButton.strokeWidth = 0
            binding.minusButton.icon = ResourcesCompat.getDrawable(resources, DrawableResources.minusIcon, context.theme)
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val array = context.theme.obtainStyledAttributes(attrs, Styleable.ItemCounterView, 0, 0) ?: return
        // Set before the icon is read, so the setter's button update returns early here; init
        // repeats the update afterwards.
        value = array.getInt(Styleable.ItemCounterView_value, 0)
        with(Styleable.ItemCounterView_minValue) {
            if (array.hasValue(this)) {
                minValue = array.getInt(this, 0)
            }
        }
        with(Styleable.ItemCounterView_maxValue) {
            if (array.hasValue(this)) {
                maxValue = array.getInt(this, 0)
            }
        }
        with(Styleable.ItemCounterView_minValueIcon) {
            if (array.hasValue(this)) {
                minValueIcon = array.getDrawable(this)
            }
        }
        array.recycle()
    }

    fun setMaxValue(value: Int) {
        maxValue = value
        // Refreshes the plus button's enabled state for the new bound.
        updateMinButton(this.value)
    }

    init {
        applyAttributes(attrs)
        updateMinButton(value)

        binding.minusButton.setOnClickListener {
            when {
                // At min, minus calls the min-value listener instead of decrementing. For example,
                // with min 1, the value 3 goes to 2, and the value 1 calls the listener.
                minValue != null && value == minValue -> onMinValueClickListener.invoke()
                isAboveMin(value - 1) -> {
                    value -= 1
                    onValueChangedByClick.invoke(value)
                }
            }
        }
        binding.plusButton.setOnClickListener {
            if (isWithinMax(value + 1)) {
                value += 1
                onValueChangedByClick.invoke(value)
            }
        }

        // Lets the buttons draw outside the layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }
}
