/*
 * Quantity stepper for a product preview, showing a count with minus and plus buttons, a price, a
 * struck-through higher price that appears only when it exceeds the lower one, and a price per
 * amount. The value setter restyles the buttons through updateButtons before it stores the count,
 * so updateButtons can tell an unchanged count from a new one. Clicks move the count within the
 * optional minValue and maxValue bounds and report it through a debounced callback built by
 * initDebouncing. initDebouncing and the three lateinit listeners must all be set before the
 * buttons are clicked, or reading them throws.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ui.PriceFormatter
import ui.applyStrikeThrough
import ui.setTextOrHide
import cz.pelvalin.mobile.extensions.debounce
import kotlinx.coroutines.CoroutineScope
import resources.ColorRes
import resources.DimenRes
import resources.DrawableRes
import resources.StringRes
import resources.StyleableRes
import databinding.PreviewItemCounterViewBinding

class PreviewItemCounterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding = PreviewItemCounterViewBinding.inflate(LayoutInflater.from(context), this)

    var value = 0
        set(value) {
            // This runs before field is assigned, so inside updateButtons the property still holds
            // the old count, and its `value ->` branch matches only when the new count equals the
            // old one.
            updateButtons(value)
            field = value
            binding.value.setText(resources.getString(StringRes.quantityLabel, value))
        }

    private var minValue: Int? = null
    private var maxValue: Int? = null
    private lateinit var quantityUpdateDebounce: (Int) -> Unit

    var priceMin = 0f
        set(value) {
            field = value
            binding.priceMin.setText(
                resources.getString(StringRes.priceLabel, PriceFormatter.format(value))
            )
            // The higher price is shown only while it exceeds this one, so its visibility is
            // checked again here.
            updatePriceMaxVisibility()
        }
    var priceMax = 0f
    var pricePerAmount: String? = null
        set(value) {
            field = value
            binding.pricePerAmount.setTextOrHide(value)
        }
    lateinit var onMinValueClickListener: () -> Unit
    lateinit var onValueChangedByClick: (Int) -> Unit
    lateinit var onCartClickListener: () -> Unit

    fun initDebouncing(scope: CoroutineScope) {
        // The debounce is given a delay argument of 500 and the caller's scope. A count of 0 is
        // dropped inside the block, so reaching zero is never reported through
        // onValueChangedByClick.
        quantityUpdateDebounce = debounce(500, scope) {
            if (it != 0) {
                onValueChangedByClick(it)
            }
        }
    }


    /**
     * The price is stored as priceMax and labelled with the from-price string when isInterval is
     * true, otherwise with the plain price string.
     */
    fun setPrice(price: Float, isInterval: Boolean) {
        this.priceMax = price
        if (isInterval) {
            binding.priceMax.setText(
                resources.getString(StringRes.priceFromLabel, PriceFormatter.format(price))
            )
        } else {
            binding.priceMax.setText(
                resources.getString(StringRes.priceLabel, PriceFormatter.format(price))
            )
        }
        updatePriceMaxVisibility()
    }

    fun setIsLoading(isLoading: Boolean) {
        binding.loading.isVisible = isLoading
    }

    private fun canDecrement(value: Int) = minValue == null || value >= minValue!!

    private fun canIncrement(value: Int) = maxValue == null || value <= maxValue!!

    fun setMaxValue(max: Int){
        // A max of 0 is ignored, so any earlier maxValue stays in place.
        if(max!=0){
            maxValue=max
            updateButtons(value)
        }

    }


    private fun updateButtons(itemCount: Int) {
        // Plus stays enabled only below maxValue. With maxValue 5, a count of 5 disables it; with
        // no maxValue the count is compared against Int.MAX_VALUE.
        binding.plusButton.isEnabled = itemCount < (maxValue ?: Int.MAX_VALUE)
        when(itemCount) {
            // At minValue, the minus button is hidden but keeps its space, the count is hidden,
            // and plus takes its at-min icon, tint and stroke.
            minValue -> {
                binding.minusButton.isInvisible = true
                binding.value.isVisible = false
                binding.plusButton.icon =
                    ResourcesCompat.getDrawable(resources, DrawableRes.ic_plus_icon_at_min, context.theme)
                binding.plusButton.backgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(resources, ColorRes.tintAtMin, context.theme)
                )
                binding.plusButton.strokeWidth = resources.getDimensionPixelOffset(DimenRes.minStrokeWidth)
            }
            value -> {
                // Count is unchanged, the buttons stay as they are
            }
            else -> {
                binding.value.isVisible = true
                binding.minusButton.isVisible = true
                binding.plusButton.icon =
                    ResourcesCompat.getDrawable(resources, DrawableRes.ic_plus_icon, context.theme)
                if (binding.plusButton.isEnabled) {
                    binding.plusButton.backgroundTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(resources, ColorRes.tintEnabled, context.theme)
                    )
                } else {
                    binding.plusButton.backgroundTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(resources, ColorRes.tintDisabled, context.theme)
                    )
                    binding.plusButton.strokeWidth = 0
                }
                // One above minValue, minus shows the remove icon, because the next press reaches
                // the minimum. Its stroke is the display density truncated plus 2 px, so a density
                // of 2.75 gives 4.
                if(itemCount==minValue?.plus(1)){
                    binding.minusButton.icon = ResourcesCompat.getDrawable(resources,DrawableRes.ic_remove_icon,context.theme)
                    binding.minusButton.strokeWidth = context.resources.displayMetrics.density.toInt() + 2
                }
                else {
                    binding.minusButton.icon = ResourcesCompat.getDrawable(resources,DrawableRes.ic_minus_icon,context.theme)
                    binding.minusButton.strokeWidth = 0
                }
            }
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.theme.obtainStyledAttributes(it, StyleableRes.PreviewItemCounterView, 0,0)?.let {
                value = it.getInt(StyleableRes.PreviewItemCounterView_countValue, 0)
                if (it.hasValue(StyleableRes.PreviewItemCounterView_hasMinValue)) {
                    minValue = it.getInt(StyleableRes.PreviewItemCounterView_minValue, 0)
                }
                if (it.hasValue(StyleableRes.PreviewItemCounterView_hasMaxValue)) {
                    maxValue = it.getInt(StyleableRes.PreviewItemCounterView_maxValue, 0)
                }
                it.recycle()
            }
        }
    }

    private fun updatePriceMaxVisibility() {
        binding.priceMax.isVisible = priceMax > priceMin
    }

    init {
        orientation = VERTICAL
        clipChildren = false
        applyAttributes(attributeSet)
        // applyAttributes assigned value before minValue and maxValue were read, so that first
        // restyle saw no bounds. This call repeats it now that the bounds are known. Because value
        // is already stored, it changes the look only when the starting count equals minValue;
        // otherwise it just recomputes whether plus is enabled.
        updateButtons(value)

        binding.minusButton.setOnClickListener {
            if (canDecrement(value - 1)) {
                // On reaching minValue, 0 is sent to the debounced callback, which drops it, and
                // onMinValueClickListener is called instead of reporting the count.
                value--
                when(value){
                    minValue -> {
                        quantityUpdateDebounce(0)
                        onMinValueClickListener()
                    }
                    else -> quantityUpdateDebounce(value)
                }
            }
        }

        binding.plusButton.setOnClickListener {
            if (canIncrement(value + 1)) {
                value++
                when (value) {
                    // A count that reaches 1 calls onCartClickListener and skips the debounced
                    // update; any other count is debounced.
                    1 -> onCartClickListener()
                    else -> {
                        quantityUpdateDebounce(value)
                        // The count is already stored, so this call falls into the unchanged
                        // branch unless the count equals minValue. In that branch it only
                        // recomputes whether plus is enabled.
                        updateButtons(value)
                    }
                }
            }
        }
        binding.priceMax.applyStrikeThrough()
    }
}
