/*
 * Empty-state widget that stacks an icon, title, description and action button vertically and
 * centres them, filled from XML attributes or from setters. Each content setter stores its value,
 * shows or hides its child view and then recomputes the bottom margins of the views above it.
 * Because the margins come from the stored fields, the spacing is correct whatever order the
 * properties are set in.
 */
package emptystate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.extensions.getStringById
import app.extensions.setImageOrHide
import app.extensions.setTextOrHide
import binding.ButtonIconTextBinding
import ui.R

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated in init before any content setter runs, because every setter writes through it.
     */
    private val binding: ButtonIconTextBinding

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.imageIcon.setImageOrHide(value)
        }
    var title: String? = null
        set(value) {
            field = value
            binding.textTitle.setTextOrHide(value)
            updateIconMargin()
        }
    /**
     * A description changes the spacing under both the icon and the title, so both margins are
     * recomputed.
     */
    var description: String? = null
        set(value) {
            field = value
            binding.textDescription.setTextOrHide(value)
            updateIconMargin()
            updateTitleMargin()
        }
    /**
     * The button is the bottom element, so its text can change all three margins above it. For
     * example, non-null text gives the description its own spacing and gives the icon and title
     * the general spacing.
     */
    var actionText: String? = null
        set(value) {
            field = value
            binding.buttonAction.setTextOrHide(value)
            updateIconMargin()
            updateTitleMargin()
            updateDescriptionMargin()
        }

    var customGravity: Int? = null

    /**
     * Only a non-null value changes the height. The view must already have layout params, because
     * the cast fails on null.
     */
    var customHeight: Int? = null
        set(value) {
            field = value

            value?.let {
                val layoutParams = layoutParams as ViewGroup.LayoutParams

                field?.let { layoutParams.height = field!! } ?: run { layoutParams.height = layoutParams.height }

                setLayoutParams(layoutParams)
            }
        }

    /**
     * Assigning null keeps whatever listener the button already has.
     */
    var onActionButtonClick: (() -> Unit)? = null
        set(value) {
            field = value

            value?.let { action ->
                binding.buttonAction.setOnClickListener { action() }
            }
        }

    init {
        binding = ButtonIconTextBinding.inflate(LayoutInflater.from(context), this)

        customGravity = Gravity.CENTER
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // Each assignment goes through its setter, so visibility and margins follow the XML
        // values.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.EmptyView,
            0,
            0,
        ).run {
            // A resource id of 0 means the attribute is absent, so the icon stays null.
            icon = getResourceId(R.styleable.EmptyView_icon, 0).takeIf { it != 0 }?.let { icon ->
                AppCompatResources.getDrawable(context, icon)
            }
            title = getString(R.styleable.EmptyView_title)
            description = getString(R.styleable.EmptyView_description)
            actionText = getString(R.styleable.EmptyView_primaryButtonActionText)

            // Returns the TypedArray to the pool, so it must not be read afterwards.
            recycle()
        }
    }

    /**
     * Clearing from top to bottom leaves every field null, so the last setter leaves all three
     * bottom margins at 0.
     */
    fun clearContent() {
        icon = null
        title = null
        description = null
        actionText = null
    }

    /**
     * Replaces the button listener directly and leaves onActionButtonClick unchanged.
     */
    fun setActionButtonClickListener(listener: OnClickListener) {
        binding.buttonAction.setOnClickListener(listener)
    }

    fun setIcon(@DrawableRes icon: Int) {
        this.icon = ContextCompat.getDrawable(context, icon)
    }

    fun setTitle(@StringRes title: Int) {
        this.title = getStringById(title)
    }

    fun setDescription(@StringRes description: Int) {
        this.description = getStringById(description)
    }

    fun setActionText(@StringRes actionText: Int) {
        this.actionText = getStringById(actionText)
    }

    /**
     * The description gets its spacing only when button text follows it; the top margin is forced
     * to 0 and the side margins are kept.
     */
    private fun updateDescriptionMargin() {
        binding.textDescription.let { view ->
            val bottomMargin = if (actionText != null) view.resources.getDimensionPixelSize(R.dimen.empty_view_description_spacing) else 0

            val layoutParams = view.layoutParams as LayoutParams

            layoutParams.setMargins(
                layoutParams.leftMargin,
                0,
                layoutParams.rightMargin,
                bottomMargin
            )

            view.layoutParams = layoutParams
        }
    }

    /**
     * The icon is spaced when any text or button content sits below it.
     */
    private fun updateIconMargin() {
        binding.imageIcon.let { view ->
            val bottomMargin = if ((title != null) or (description != null) or (actionText != null)) view.resources.getDimensionPixelSize(R.dimen.empty_view_spacing) else 0

            val layoutParams = view.layoutParams as LayoutParams

            layoutParams.setMargins(
                layoutParams.leftMargin,
                0,
                layoutParams.rightMargin,
                bottomMargin
            )

            view.layoutParams = layoutParams
        }
    }

    /**
     * The title needs spacing only when a description or button text follows it.
     */
    private fun updateTitleMargin() {
        binding.textTitle.let { view ->
            val bottomMargin = if ((description != null) or (actionText != null)) view.resources.getDimensionPixelSize(R.dimen.empty_view_spacing) else 0

            val layoutParams = view.layoutParams as LayoutParams

            layoutParams.setMargins(
                layoutParams.leftMargin,
                0,
                layoutParams.rightMargin,
                bottomMargin
            )

            view.layoutParams = layoutParams
        }
    }
}
