/*
 * Bottom bar of the product detail that shows the product's name and price and either an
 * add-to-basket button or a quantity counter over a blurred backdrop. Counter clicks go through
 * the debounced function made in initDebouncing, which forwards only nonzero quantities to the
 * quantity listener, while a click at the counter's minimum also calls the removal listener at
 * once. initDebouncing must run before the first counter click.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cz.pelvalin.mobile.extensions.debounce
import app.binding4.CounterOverlayBinding
import kotlinx.coroutines.CoroutineScope
import app.resources.ids.LayoutIds
import cz.pelvalin.mobile.rossmann.R
import eightbitlab.com.blurview.RenderScriptBlur

class DetailBottomOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with this view as root attaches the layout to it, so the binding is made on this
     * view itself rather than on a separate root.
     */
    private val binding = LayoutInflater.from(context).inflate(LayoutIds.detail_bottom_overlay, this)
        .let { CounterOverlayBinding.bind(this) }

    /**
     * Set only by initDebouncing; a counter click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var quantityUpdateDebounce: (Int) -> Unit

    private var quantityChangeListener: (quantity: Int) -> Unit = {}
    private var removeFromBasketListener: () -> Unit = {}

    init {
        orientation = VERTICAL
        isClickable = true
        // The 0 sent here is dropped by the debounced lambda, so removal reaches the outside only
        // through removeFromBasketListener, with no delay.
        binding.counterView.onMinValueClickListener = {
            quantityUpdateDebounce(0)
            removeFromBasketListener()
        }
        binding.counterView.onValueChangedByClick = {
            quantityUpdateDebounce(it)
        }
    }

    fun setOnQuantityChangeListener(listener: (quantity: Int) -> Unit) {
        quantityChangeListener = listener
    }

    fun setProductName(productName: String) {
        binding.titleView.text = productName
    }

    fun showAsPopup(activity: Activity, parent: ViewGroup) {
        binding.blurView.setupWith(parent)
            .setFrameClearDrawable(ColorDrawable(Color.WHITE).apply {
                // The white frame drawable takes the bounds of the window background, if the
                // window has one.
                activity.window.decorView.background?.copyBounds()?.let { bounds = it }
            })
            .setBlurAlgorithm(RenderScriptBlur(context))
            .setBlurRadius(2f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)
    }

    fun setProductPrice(productPrice: String) {
        binding.subtitleView.text = productPrice
    }

    fun initDebouncing(scope: CoroutineScope) {
        // Quantity 0 is never forwarded; removal is reported separately by the counter's
        // minimum-value click.
        quantityUpdateDebounce = debounce(500L, scope) { quantity: Int ->
            if (quantity != 0) {
                quantityChangeListener(quantity)
            }
        }
    }

    /**
     * Example: 3 makes the button INVISIBLE, so it keeps its space, and shows the counter set to
     * 3; a negative quantity changes nothing.
     */
    fun updateQuantityVisibility(quantity: Int) {
        when {
            quantity == 0 -> {
                binding.button.visibility = View.VISIBLE
                binding.counterView.visibility = View.GONE
            }

            quantity > 0 -> {
                binding.button.visibility = View.INVISIBLE
                binding.counterView.visibility = View.VISIBLE
                binding.counterView.value = quantity
            }
        }
    }

    /**
     * While the product is in the basket, the button shows the in-basket label and is disabled.
     */
    fun setAddToBasketButton(isInBasket: Boolean) {
        with(binding.button) {
            if (isInBasket) {
                text = resources.getString(R.string.in_basket)
                isEnabled = false
            } else {
                text = resources.getString(R.string.add_to_basket)
                isEnabled = true
            }
        }
    }

    fun setCounterMaxValue(value: Int) {
        binding.counterView.setMaxValue(value)
    }

    fun setIsLoading(isLoading: Boolean) {
        with(binding.loadingView) {
            visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    fun setOnAddToBasketClickListener(listener: OnClickListener) {
        binding.button.setOnClickListener(listener)
    }

    fun setOnRemovedFromBasketListener(listener: () -> Unit) {
        removeFromBasketListener = listener
    }

    private companion object
}
