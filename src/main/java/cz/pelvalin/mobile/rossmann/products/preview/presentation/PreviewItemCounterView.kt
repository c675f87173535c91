/*
 * A quantity stepper with minus and plus buttons, a quantity title and several price texts. A
 * click goes through decrement or increment, which check the optional bounds and change value. The
 * result is then reported through a debounced callback, through the cart listener on the first
 * unit, or through the min-value listener on reaching the minimum. initDebouncing and the three
 * lateinit listeners must be set before the first click.
 */
package cz.pelvalin.mobile.rossmann.products.preview.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.binding4.LoadingStateBinding
import app.extensions.addStrikeThrough
import app.extensions.formatNumber
import app.extensions.setTextOrHide
import app.resources.ids.ColorRes
import res.Styleable as CounterStyleable
import app.resources.ids.DimenRes
import app.resources.ids.DrawableRes
import app.resources.ids.StringRes
import cz.pelvalin.mobile.extensions.debounce
import kotlinx.coroutines.CoroutineScope

class PreviewItemCounterView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0) :
	LinearLayout(context, attributeSet, defStyleAttr) {

	private val binding = LoadingStateBinding.inflate(LayoutInflater.from(context), this)

	/**
	 * The buttons are restyled before the field changes, so inside updateButtons the property
	 * still holds the old number. Its 'value' branch therefore matches only when the new number
	 * equals the old one.
	 */
	var value: Int = 0
		set(value) {
			updateButtons(value)
			field = value
			binding.titleText.text = resources.getString(StringRes.quantityFormat, value)
		}

	private var minQuantity: Int? = null
	private var maxQuantity: Int? = null

	var priceMin: Float = 0f
		set(value) {
			field = value
			binding.detailText.text = resources.getString(StringRes.priceFormat, value.formatNumber())
			updatePriceMaxVisibility()
		}

	var priceMax: Float = 0f
		set(value) {
			field = value
			binding.messageText.text = resources.getString(StringRes.priceFormat, value.formatNumber())
			updatePriceMaxVisibility()
		}

	var pricePerAmount: String? = null
		set(value) {
			field = value
			binding.footerText.setTextOrHide(value)
		}

	var lowestPriceIncVat: Float? = null
		set(value) {
			field = value
			binding.hintText.setTextOrHide(value?.let {
				resources.getString(
					StringRes.lowestPriceIncVatText, it.formatNumber()
				)
			})
		}

	lateinit var onValueChangedByClick: (Int) -> Unit
	lateinit var onCartClickListener: () -> Unit
	lateinit var onMinValueClickListener: () -> Unit

	/**
	 * This is assigned only in initDebouncing, so a click before that call throws because the
	 * property is uninitialized.
	 */
	private lateinit var quantityUpdateDebounce: (Int) -> Unit

	init {
		orientation = VERTICAL
		clipChildren = false
		// Reading attributes sets value through its setter while minQuantity is still unset. The
		// updateButtons call that follows runs once both bounds are known.
		readAttributes(attributeSet)
		updateButtons(value)
		binding.primaryButton.setOnClickListener {
			decrement()
		}
		binding.secondaryButton.setOnClickListener {
			increment()
		}
		binding.messageText.addStrikeThrough()
	}

	/**
	 * Zero is dropped here. decrement sends 0 when it lands on the minimum and reports that case
	 * through onMinValueClickListener instead.
	 */
	fun initDebouncing(scope: CoroutineScope) {
		quantityUpdateDebounce = debounce(QUANTITY_DEBOUNCE, scope) {
			if (it != 0) onValueChangedByClick(it)
		}
	}

	/**
	 * Example with minQuantity 1 and value 2: 1 passes the bound, value becomes 1, debounce gets 0
	 * and the min-value listener fires. At value 1 a further click is ignored because 0 < 1.
	 */
	private fun decrement() {
		if (isAboveMinimum(value - 1)) {
			value--
			if (minQuantity != null && value == minQuantity) {
				quantityUpdateDebounce.invoke(0)
				onMinValueClickListener.invoke()
			} else {
				quantityUpdateDebounce.invoke(value)
			}
		}
	}

	/**
	 * Going from 0 to 1 calls only the cart listener. Higher counts go through the debounced
	 * callback.
	 */
	private fun increment() {
		if (isBelowMaximum(value + 1)) {
			value++
			if (value == 1) onCartClickListener.invoke()
			else {
				quantityUpdateDebounce.invoke(value)
				updateButtons(value)
			}
		}
	}

	/**
	 * Plus is enabled only below maxQuantity, with no limit when maxQuantity is null. At
	 * minQuantity the minus button and title are hidden and plus gets the limit style. One step
	 * above the minimum, minus gets the near-limit icon.
	 */
	private fun updateButtons(newValue: Int) {
		binding.secondaryButton.isEnabled = newValue < (maxQuantity ?: Int.MAX_VALUE)
		when (newValue) {
			minQuantity -> {
				binding.primaryButton.visibility = INVISIBLE
				binding.titleText.visibility = GONE
				binding.secondaryButton.icon =
					ResourcesCompat.getDrawable(resources, DrawableRes.plusIconAtLimit, context.theme)
				binding.secondaryButton.backgroundTintList =
					ColorStateList.valueOf(ResourcesCompat.getColor(resources, ColorRes.colorLimitReached, context.theme))
				binding.secondaryButton.strokeWidth = resources.getDimensionPixelOffset(DimenRes.limitStrokeWidth)
			}
			value -> {
				// Unchanged value: only the enabled state above is updated
			}
			else -> {
				binding.titleText.visibility = VISIBLE
				binding.primaryButton.visibility = VISIBLE
				binding.secondaryButton.icon =
					ResourcesCompat.getDrawable(resources, DrawableRes.plusIconDefault, context.theme)
				if (binding.secondaryButton.isEnabled) {
					binding.secondaryButton.backgroundTintList =
						ColorStateList.valueOf(ResourcesCompat.getColor(resources, ColorRes.colorEnabled, context.theme))
				} else {
					binding.secondaryButton.backgroundTintList =
						ColorStateList.valueOf(ResourcesCompat.getColor(resources, ColorRes.colorDisabled, context.theme))
					binding.secondaryButton.strokeWidth = 0
				}
				if (minQuantity != null && newValue == minQuantity?.plus(1)) {
					binding.primaryButton.icon =
						ResourcesCompat.getDrawable(resources, DrawableRes.minusIconNearLimit, context.theme)
					// The stroke is the truncated density plus 2 pixels; for example, a density of
					// 2.75 gives 4.
					binding.primaryButton.strokeWidth = context.resources.displayMetrics.density.toInt() + 2
				} else {
					binding.primaryButton.icon =
						ResourcesCompat.getDrawable(resources, DrawableRes.minusIconDefault, context.theme)
					binding.primaryButton.strokeWidth = 0
				}
			}
		}
	}

	private fun readAttributes(attrs: AttributeSet?) {
		attrs?.let {
			val styledAttributes = context.theme.obtainStyledAttributes(
				attrs, CounterStyleable.PreviewItemCounter, 0, 0
			)
			styledAttributes?.apply {
				value = getInt(CounterStyleable.PreviewItemCounter_value, 0)
				if (hasValue(CounterStyleable.PreviewItemCounter_minValue)) {
					minQuantity = getInt(CounterStyleable.PreviewItemCounter_minValue, 0)
				}
				if (hasValue(CounterStyleable.PreviewItemCounter_maxValue)) {
					maxQuantity = getInt(CounterStyleable.PreviewItemCounter_maxValue, 0)
				}
				recycle()
			}
		}
	}

	/**
	 * The struck-through maximum price shows only when it exceeds the minimum, for example 12 over
	 * 10. Equal prices hide it.
	 */
	private fun updatePriceMaxVisibility() {
		binding.messageText.visibility = if (priceMax <= priceMin) GONE else VISIBLE
	}

	/**
	 * A null bound accepts any value, and both checks are inclusive.
	 */
	private fun isAboveMinimum(newValue: Int): Boolean = minQuantity?.let { newValue >= it } ?: true

	private fun isBelowMaximum(newValue: Int): Boolean = maxQuantity?.let { newValue <= it } ?: true

	fun setIsLoading(isLoading: Boolean) {
		binding.loadingView.visibility = if (isLoading) VISIBLE else GONE
	}

	/**
	 * A maximum of 0 is ignored, and the previous bound stays in place.
	 */
	fun setMaxValue(maxQuantity: Int) {
		if (maxQuantity != 0) {
			this.maxQuantity = maxQuantity
			updateButtons(value)
		}
	}

	private companion object {
		private const val QUANTITY_DEBOUNCE = 500L
	}
}
