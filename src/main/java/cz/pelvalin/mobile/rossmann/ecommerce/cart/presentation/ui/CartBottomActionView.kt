/*
 * Shows the cart's bottom bar as a vertical LinearLayout with the blurred-action layout inflated
 * into it. The layout holds an action button, a price, a title and subtitle block for errors, a
 * footer for loading text and a legal-info line. XML attributes set the button's initial text,
 * enabled state, icon and title visibility; callers then switch states through
 * showError/hideError, setLoading and the properties. Clicks always pass through the onButtonClick
 * field, so setOnButtonClickListener can replace or clear the handler at any time without touching
 * the button.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.extensions.getFormattedString
import app.extensions.getStringById
import app.extensions.setClickableSpan
import app.extensions.setTextOrHide
import app.ui.binding2.BlurredActionBinding
import cz.pelvalin.mobile.rossmann.ecommerce.base.app.R
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * Cart bottom action view.
 *
 */
class CartBottomActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views to this layout. The property sits
     * above init, so the binding exists before init uses it.
     */
    private val binding: BlurredActionBinding = BlurredActionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setOnButtonClickListener is called; button clicks do nothing until then.
     */
    private var onButtonClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        // The lambda reads onButtonClick at click time, so a handler set later still takes effect.
        binding.actionButton.setOnClickListener { onButtonClick?.invoke() }
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Without attributes, as when created from code, the button gets no text or icon from
        // here; init has already attached its click listener.
        if (attrs == null) return
        // Attribute defaults: the button is enabled and the title block is hidden unless the XML
        // says otherwise, and the icon value defaults to 0.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CartBottomActionView, 0, 0)?.apply {
            binding.apply {
                // Content
                actionButton.text = getString(R.styleable.CartBottomActionView_buttonText)
                actionButton.isEnabled = getBoolean(R.styleable.CartBottomActionView_buttonEnabled, true)
                actionButton.setOnClickListener { onButtonClick?.invoke() }
                bottomLayout.isVisible = getBoolean(R.styleable.CartBottomActionView_showTitle, false)

                // Icon
                when (getInt(R.styleable.CartBottomActionView_buttonIcon, 0)) {
                    1 -> actionButton.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.button_end_icon),
                        null
                    )
                }
            }
            // Frees the TypedArray, so it must come after all reads from it.
            recycle()
        }
    }

    /**
     * Makes the blur view render the container's content blurred at radius 2, updating
     * automatically as that content changes. The frame is cleared with a white drawable given the
     * bounds of the window's decor-view background.
     */
    fun showBalloon(activity: Activity, container: ViewGroup) {
        binding.blurView.setupWith(container)
            .setFrameClearDrawable(
                ColorDrawable(Color.WHITE).apply {
                    bounds = activity.window.decorView.background.copyBounds()
                }
            )
            .setBlurAlgorithm(RenderScriptBlur(context))
            .setBlurRadius(2f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(false)
    }

    /**
     * Hides the error block and re-enables the button; the title and subtitle text are left as
     * they were.
     */
    fun hideError() {
        binding.contentLayout.isVisible = false
        binding.actionButton.isEnabled = true
    }

    /**
     * HIGH shows the generic unknown-error text as the subtitle in the error colour; LOW hides the
     * subtitle and uses the warning colour. Either way the button is disabled, even for an empty
     * message. For example, showError("", LOW) keeps the error block hidden but leaves the button
     * unusable until hideError or buttonEnabled = true.
     */
    fun showError(message: String, severity: ErrorSeverity = ErrorSeverity.HIGH) {
        when (severity) {
            CartBottomActionView.ErrorSeverity.HIGH -> {
                binding.subtitleView.setTextOrHide(resources.getString(R.string.unknown_error_message))
                binding.titleView.setTextColor(ResourcesCompat.getColor(resources, R.color.error, null))
            }
            CartBottomActionView.ErrorSeverity.LOW -> {
                binding.subtitleView.setTextOrHide(null)
                binding.titleView.setTextColor(ResourcesCompat.getColor(resources, R.color.warning, null))
            }
        }

        binding.titleView.text = message
        binding.contentLayout.isVisible = message.isNotEmpty()
        binding.actionButton.isEnabled = false
    }

    fun setButtonText(text: CharSequence) {
        binding.actionButton.text = text
    }

    var buttonEnabled: Boolean
        get() = binding.actionButton.isEnabled
        set(enabled) {
            binding.actionButton.isEnabled = enabled
        }

    var buttonVisible: Boolean
        get() = binding.actionButton.isVisible
        set(visible) {
            binding.actionButton.isVisible = visible
        }

    var priceValue: String
        get() = binding.priceView.text.toString()
        set(value) {
            binding.priceView.text = value
        }

    /**
     * Finds the first occurrence of the link term in the formatted text and makes that range
     * clickable. For example, if the text is "Read terms" and the term is "terms", the span covers
     * indices 5 to 10.
     */
    fun setLegalInfo(onClick: () -> Unit) {
        binding.valueView.isVisible = true
        val term = getStringById(R.string.legal_info_link_text)
        val text = getFormattedString(R.string.legal_info_text, term)
        val startIndex = text.indexOf(term)

        binding.valueView.setClickableSpan(
            text,
            startIndex,
            startIndex + term.length,
            null,
            true,
            onClick,
        )
    }

    /**
     * Resolves the string resource, then applies the same show/hide rules as the String overload.
     */
    fun setLoading(resId: Int) {
        setLoading(getStringById(resId))
    }

    /**
     * A null or empty message ends loading: the button is shown and the footer hidden. Any other
     * text hides the button and shows that text in the footer.
     */
    fun setLoading(message: String?) {
        binding.actionButton.isVisible = message.isNullOrEmpty()
        binding.footerLayout.isVisible = !message.isNullOrEmpty()
        binding.footerView.text = message
    }

    fun setOnButtonClickListener(action: (() -> Unit)?) {
        this.onButtonClick = action
    }

    /**
     * showError uses HIGH when no severity is given.
     */
    enum class ErrorSeverity { LOW, HIGH }
}
