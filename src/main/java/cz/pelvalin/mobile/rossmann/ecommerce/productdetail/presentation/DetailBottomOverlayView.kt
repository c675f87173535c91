/*
 * Bottom overlay for a product detail screen, showing the price, the name, an add-to-basket button
 * and a quantity counter. Counter clicks do not reach the quantity listener directly. They go
 * through a debouncer that initDebouncing builds from a coroutine scope. initDebouncing must
 * therefore run before the user touches the counter, because the lateinit debouncer would
 * otherwise throw. The owner pushes state in through the setters and updateQuantity, which
 * switches between the buy button and the counter.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import cz.pelvalin.mobile.extensions.debounce
import databinding.DetailBottomOverlayBinding
import kotlinx.coroutines.CoroutineScope
import resources.StringRes
import tooltip.TooltipArrow

class DetailBottomOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The binding is inflated with this view as parent, so the layout's views attach directly to
     * this LinearLayout.
     */
    private val binding: DetailBottomOverlayBinding

    /**
     * Both listeners default to no-ops, so counter events that arrive before a listener is set are
     * dropped silently.
     */
    private var quantityChangeListener: (Int) -> Unit = {}
    private var removeFromBasketListener: () -> Unit = {}

    /* Debounce function for quantity change listener */
    private lateinit var quantityUpdateDebounce: (Int) -> Unit

    init {
        binding = DetailBottomOverlayBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        isClickable = true
        with(binding) {
            counterQuantity.setOnMinValueClickListener {
                // Zero goes through the debouncer but the debounced block ignores it, so removal
                // is reported only once, at once and undelayed, through removeFromBasketListener.
                quantityUpdateDebounce(0)
                removeFromBasketListener()
            }
            counterQuantity.setOnValueChangedByClick {
                quantityUpdateDebounce(it)
            }
        }
    }

    /**
     * Anchors a tooltip on tooltipAnchor inside parent. Its white background takes its bounds from
     * a copy of the activity window's decor background bounds.
     */
    fun showOverlayOver(activity: Activity, parent: ViewGroup) {
        binding.tooltipAnchor.createTooltip(parent)
            .background(ColorDrawable(Color.WHITE).apply {
                bounds = activity.window.decorView.background.copyBounds()
            })
            .arrow(TooltipArrow(context))
            .cornerRadius(2f)
            .withShadow(true)
            .show(true)
    }

    /**
     * Each call replaces the debouncer, so calling it again binds later updates to the new scope.
     * A value of 0 is filtered out because removal has its own listener.
     */
    fun initDebouncing(scope: CoroutineScope) {
        quantityUpdateDebounce = debounce(DEBOUNCE_TIME, scope) {
            if (it != 0) {
                quantityChangeListener(it)
            }
        }
    }

    fun setProductPrice(productPrice: String) {
        binding.productPrice.text = productPrice
    }

    fun setProductName(productName: String) {
        binding.productName.text = productName
    }

    fun setOnAddToBasketClickListener(listener: OnClickListener) {
        binding.buttonAddToBasket.setOnClickListener(listener)
    }

    fun setOnQuantityChangeListener(listener: (Int) -> Unit) {
        quantityChangeListener = listener
    }

    fun setOnRemovedFromBasketListener(listener: () -> Unit) {
        removeFromBasketListener = listener
    }

    /**
     *  Updates visibility of BUY BUTTON and QUANTITY COUNTER
     *
     *  @param [quantity] 0 means not present
     */
    fun updateQuantity(quantity: Int) {
        // A negative quantity matches neither branch and leaves both views as they were.
        when {
            quantity == 0 -> {
                binding.buttonAddToBasket.visibility = View.VISIBLE
                binding.counterQuantity.visibility = View.GONE
            }
            quantity > 0 -> {
                // INVISIBLE rather than GONE keeps the button's space, so the overlay does not
                // resize when the counter appears.
                binding.buttonAddToBasket.visibility = View.INVISIBLE
                binding.counterQuantity.visibility = View.VISIBLE
                binding.counterQuantity.value = quantity
            }
        }
    }

    fun setAddToBasketButton(added: Boolean) {
        binding.buttonAddToBasket.apply {
            // An added product shows the "added" text and disables the button, so it cannot be
            // added again from here.
            if (added) {
                text = resources.getString(StringRes.addedToBasket)
                isEnabled = false
            } else {
                text = resources.getString(StringRes.addToBasket)
                isEnabled = true
            }
        }
    }

    fun setIsLoading(loading: Boolean) {
        binding.loading.isVisible = loading
    }

    fun setCounterMaxValue(maxValue: Int) {
        binding.counterQuantity.maxValue = maxValue
    }

    private companion object {
        const val DEBOUNCE_TIME: Long = 500
    }
}
