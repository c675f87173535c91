/*
 * Builds a full-window discount popup from overridable properties, which onCreate applies once to
 * the bound views. Subclasses supply the background, image, icon tint, five text blocks and the
 * button. Both the toolbar home item and the button leave through onBackPressed, and the button
 * logs a click first. Subclasses read their DiscountPopupData through popupData, which exists only
 * when a Launcher put it under KEY_POPUP_DATA.
 */
package cz.pelvalin.mobile.rossmann.activities.popups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.common.BaseActivity
import cz.pelvalin.mobile.rossmann.club.models.DiscountPopupData
import cz.pelvalin.mobile.rossmann.databinding.ActivityBasePopupBinding
import cz.pelvalin.mobile.viewbinding.viewBinding
import com.bumptech.glide.Glide
import app.ui.binding.makeVisibleIfNotNull
import utils.StatusBar

abstract class BaseDiscountPopupActivity : BaseActivity() {
    companion object {
        /**
         * Shared by Launcher when writing the extra and by popupData when reading it, so both
         * sides use the same key.
         */
        private const val KEY_POPUP_DATA = "KEY_POPUP_DATA"
    }

    private val binding by viewBinding(ActivityBasePopupBinding::inflate)

    protected open val isHomeAsUpEnabled: Boolean = false

    protected open val homeIconRes: Int = R.drawable.ic_close_white

    protected open val isTransparentStatusBar: Boolean = true

    protected open val backgroundColor: Int = Color.WHITE

    @get:DrawableRes
    protected open val imageRes: Int = 0

    @get:DrawableRes
    protected open val iconRes: Int = 0

    @get:ColorInt
    protected open val tintColor: Int? = null

    protected open val titleText: CharSequence? = null

    @get:ColorInt
    protected open val titleTextColor: Int = Color.BLACK

    /**
     * Returned in pixels by getDimension, which is why bindTextView applies sizes with
     * COMPLEX_UNIT_PX.
     */
    protected open val titleTextSize: Float
        get() = resources.getDimension(R.dimen.text_size_38)

    protected open val subtitleText: CharSequence? = null

    @get:ColorInt
    protected open val subtitleColor: Int = Color.BLACK

    protected open val subtitleTextSize: Float
        get() = resources.getDimension(R.dimen.text_size_16)

    protected open val discountValueText: CharSequence? = null

    @get:ColorInt
    protected open val discountValueColor: Int = Color.BLACK

    protected open val discountValueTextSize: Float
        get() = resources.getDimension(R.dimen.text_size_100)

    protected open val discountText: CharSequence? = null

    @get:ColorInt
    protected open val discountTextColor: Int = Color.BLACK

    protected open val discountTextSize: Float
        get() = resources.getDimension(R.dimen.text_size_16)

    protected open val descriptionText: CharSequence? = null

    @get:ColorInt
    protected open val descriptionColor: Int = Color.BLACK

    protected open val descriptionTextSize: Float
        get() = resources.getDimension(R.dimen.text_size_12)

    override fun getScreenTitle() = "Popup sleva"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base_popup)

        // The window is configured before views are populated, and both run once per creation.
        setupWindow()
        populateViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item closes the popup exactly like the back key; any other item falls through
        // to the superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupWindow() {
        StatusBar.setTransparentStatusBar(this, isTransparentStatusBar)
        StatusBar.setStatusBarColor(0, this)
    }

    private fun populateViews() = binding.run {
        setSupportActionBar(vToolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(isHomeAsUpEnabled)
            setHomeAsUpIndicator(homeIconRes)
            // Clears the action bar title so only the home icon shows on the toolbar.
            setTitle(null)
        }

        vBackground.setBackgroundColor(backgroundColor)

        Glide.with(this@BaseDiscountPopupActivity)
            .load(imageRes)
            .into(vImage)

        vIcon.setImageResource(iconRes)
        // The tint is wrapped in a single-color ColorStateList, so it applies the same in every
        // view state.
        tintColor?.let {
            ImageViewCompat.setImageTintList(vIcon, ColorStateList.valueOf(it))
        }

        // Each of the five text blocks goes through the same helper with its own text, color and
        // size.
        vTitle.bindTextView(titleText, titleTextColor, titleTextSize)
        vSubtitle.bindTextView(subtitleText, subtitleColor, subtitleTextSize)
        vDiscountValue.bindTextView(discountValueText, discountValueColor, discountValueTextSize)
        vDiscountText.bindTextView(discountText, discountTextColor, discountTextSize)
        vDescription.bindTextView(descriptionText, descriptionColor, descriptionTextSize)

        vButton.text = buttonLabel
        vButton.setTextColor(buttonTextColor)
        vButton.setBackgroundTintList(ColorStateList.valueOf(buttonBackgroundColor))
        vButton.setOnClickListener(::onContinueClick)
    }

    private fun onContinueClick(view: View) {
        firebaseUtils.logClick("continue_button")

        onBackPressed()
    }

    /**
     * Color and size are applied even when text is null; only the text itself goes through
     * makeVisibleIfNotNull. Using pixels avoids scaling twice: a 16sp dimension at scale 2 arrives
     * as 32px and stays 32px, whereas the sp-based overload would make it 64px.
     */
    private fun TextView.bindTextView(text: CharSequence?, @ColorInt textColor: Int, textSize: Float) {
        makeVisibleIfNotNull(text) {
            setText(it)
        }

        setTextColor(textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Defaults to a string resource; subclasses may override it together with the two button
     * colors below.
     */
    protected open val buttonLabel: CharSequence
        get() = getString(R.string.dialog_birthday_button)

    @get:ColorInt
    protected open val buttonTextColor: Int
        get() = ContextCompat.getColor(this, R.color.text_secondary)

    @get:ColorInt
    protected open val buttonBackgroundColor: Int
        get() = ContextCompat.getColor(this, R.color.white)

    /**
     * Read lazily on first access; requireNotNull throws IllegalArgumentException if the activity
     * was started without the extra.
     */
    protected val popupData by lazy { requireNotNull(intent.getParcelableExtra<DiscountPopupData>(Companion.KEY_POPUP_DATA)) }

    /**
     * The asterisk is raised and drawn at 0.2 of the surrounding size. TextUtils.concat keeps the
     * receiver's spans, so "Sleva" becomes "Sleva" followed by a tiny superscript star.
     */
    protected fun CharSequence.appendRequiredMark(): CharSequence {
        val mark = SpannableString("*").apply {
            setSpan(SuperscriptSpan(), 0, 1, 0)
            setSpan(RelativeSizeSpan(0.2F), 0, 1, 0)
        }

        return TextUtils.concat(this, mark)
    }

    /**
     * Each subclass passes its own class, so start opens that concrete popup with the data
     * attached.
     */
    abstract class Launcher(private val componentClass: Class<out BaseDiscountPopupActivity>) {
        private fun createIntent(context: Context, data: DiscountPopupData): Intent {
            return Intent(context, componentClass).apply {
                putExtras(bundleOf(KEY_POPUP_DATA to data))

                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
                // that is not an Activity, such as an application context.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }

        fun start(context: Context, discountPopupData: DiscountPopupData) {
            context.startActivity(createIntent(context, discountPopupData))
        }
    }
}
