package cz.pelvalin.mobile.view.state

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import binding.ThreeButtonsBinding
import app.extensions.getStringById
import app.extensions.setImageOrHide
import app.extensions.setTextOrHide
import uikit.R

/**
 * Error view that covers whole screen and allows choice of up to three actions.
 */
class ErrorView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ScrollView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Order must match the integer attribute read into actionDrawablePosition: 0 NONE, 1 LEFT, 2
     * RIGHT. Reordering changes what existing XML values mean.
     */
    enum class DrawablePosition {
        NONE, LEFT, RIGHT
    }

    /**
     * Declared before the properties and init so the setters called from init can use it. The
     * inflated root becomes this ScrollView's child.
     */
    private val binding = ThreeButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    /** Get/set action button text */
    var actionText: String? = null
        set(value) {
            field = value
            binding.buttonAction.setTextOrHide(value)
            // The spacing of the views above depends on which views below are shown, so every text
            // change recomputes the margins.
            updateMargins()
        }

    /** Get/set description text */
    var description: String? = null
        set(value) {
            field = value
            binding.textDescription.setTextOrHide(value)
            updateMargins()
        }

    /** Get/set position of simple drawable in action button/main button */
    var actionDrawablePosition: DrawablePosition = DrawablePosition.NONE
        set(value) {
            field = value
            when (value) {
                DrawablePosition.LEFT -> binding.buttonAction.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.nk_ic_synchronize_small), null, null, null)
                DrawablePosition.RIGHT -> binding.buttonAction.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(context, R.drawable.nk_ic_arrow_small), null)
                DrawablePosition.NONE -> binding.buttonAction.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null)
            }
        }

    /** Get/set icon drawable */
    var icon: Drawable? = null
        set(value) {
            field = value
            binding.imageIcon.setImageOrHide(value)
        }

    /** Get/set neutral button text */
    var neutralText: String? = null
        set(value) {
            field = value
            binding.buttonNeutral.setTextOrHide(value)
            updateMargins()
        }

    /** Get/set negative button text */
    var negativeText: String? = null
        set(value) {
            field = value
            binding.buttonNegative.setTextOrHide(value)
            updateMargins()
        }

    /** Get/set title text */
    var title: String? = null
        set(value) {
            field = value
            binding.textTitle.setTextOrHide(value)
            updateMargins()
        }

    /**
     * The property initializers above set only the backing fields. Values assigned here go through
     * the setters, which hide empty views and set the margins.
     */
    init {
        // stretch content to fill the viewport
        setFillViewport(true)
        // let content draw into the padding area
        setClipToPadding(false)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.ErrorView,
            0,
            0
        ).apply {
            val iconId = getResourceId(R.styleable.ErrorView_icon, 0)
            // A resource id of 0 means the attribute is missing, so the icon stays null and the
            // image is hidden.
            icon = if (iconId != 0) AppCompatResources.getDrawable(context, iconId) else null
            title = getString(R.styleable.ErrorView_title)
            description = getString(R.styleable.ErrorView_description)
            actionText = getString(R.styleable.ErrorView_actionText)
            negativeText = getString(R.styleable.ErrorView_negativeText)
            // A missing attribute reads as 0, which is NONE.
            actionDrawablePosition = DrawablePosition.values()[getInt(R.styleable.ErrorView_actionDrawablePosition, 0)]
            // The TypedArray must not be read after recycle, so this stays the last call.
            recycle()
        }
    }

    /**
     * Vertical order is icon, title, description, action, neutral, negative. Each view gets a
     * bottom margin only when something below it is set. Description gets the medium margin and
     * the others the large one. Top margins are forced to 0 and side margins kept.
     */
    private fun updateMargins() {
        val largeMargin = R.dimen.margin_large
        val mediumMargin = R.dimen.margin_medium

        with(binding.imageIcon) {
            // set bottom margin only if some text or button below is set
            val bottomMargin = if (title != null || description != null || actionText != null ||
                negativeText != null || neutralText != null) resources.getDimensionPixelSize(largeMargin) else 0
            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, 0, rightMargin, bottomMargin)
            }
        }
        with(binding.textTitle) {
            // set bottom margin only if some text or button below is set
            val bottomMargin = if (description != null || actionText != null ||
                negativeText != null || neutralText != null) resources.getDimensionPixelSize(largeMargin) else 0
            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, 0, rightMargin, bottomMargin)
            }
        }
        with(binding.textDescription) {
            // set bottom margin only if some button below is set
            val bottomMargin = if (actionText != null || negativeText != null || neutralText != null)
                resources.getDimensionPixelSize(mediumMargin) else 0
            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, 0, rightMargin, bottomMargin)
            }
        }
        with(binding.buttonAction) {
            // set bottom margin only if some button below is set
            val bottomMargin = if (negativeText != null || neutralText != null)
                resources.getDimensionPixelSize(largeMargin) else 0
            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, 0, rightMargin, bottomMargin)
            }
        }
        with(binding.buttonNeutral) {
            // set bottom margin only if the negative button below is set
            val bottomMargin = if (negativeText != null) resources.getDimensionPixelSize(largeMargin) else 0
            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, 0, rightMargin, bottomMargin)
            }
        }
    }

    /**
     * Call when task was successful and screen is not needed anymore
     */
    fun clear() {
        // Each setter hides its view and recomputes the margins. The drawable position and the
        // click listeners are kept.
        icon = null
        title = null
        description = null
        actionText = null
        negativeText = null
        neutralText = null
    }

    /**
     * set action button callback
     * @param listener callback
     */
    fun setActionButtonClickListener(listener: OnClickListener) {
        binding.buttonAction.setOnClickListener(listener)
    }

    /**
     * set negative button callback
     * @param listener callback
     */
    fun setNegativeButtonClickListener(listener: OnClickListener) {
        binding.buttonNegative.setOnClickListener(listener)
    }

    /**
     * set neutral button callback
     * @param listener callback
     */
    fun setNeutralButtonOnClickListener(listener: OnClickListener) {
        binding.buttonNeutral.setOnClickListener(listener)
    }

    /** Set icon to view (similar to set view icon, but for usage without binding adapters). */
    fun setIcon(@DrawableRes imageId: Int) {
        icon = ContextCompat.getDrawable(context, imageId)
    }

    fun setActionText(textId: Int) {
        actionText = getStringById(textId)
    }

    fun setDescription(textId: Int) {
        description = getStringById(textId)
    }

    fun setNegativeText(textId: Int) {
        negativeText = getStringById(textId)
    }

    fun setNeutralText(textId: Int) {
        neutralText = getStringById(textId)
    }

    fun setTitle(textId: Int) {
        title = getStringById(textId)
    }
}
