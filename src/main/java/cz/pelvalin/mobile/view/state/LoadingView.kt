/*
 * Full-page loading overlay: a vertical, centered LinearLayout holding a progress indicator, a
 * title and a description, with initial values read from XML attributes. Each text setter hides
 * its view when given null and recomputes the progress indicator's bottom margin, so there is a
 * gap below it only when some text follows.
 */
package cz.pelvalin.mobile.view.state

import android.content.Context
import android.graphics.Color.TRANSPARENT
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.view.updateLayoutParams
import binding.LoadingViewBinding
import app.extensions.getStringById
import app.extensions.setTextOrHide
import uikit.R

/**
 * Loading view that covers whole page.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this)

    var backgroundColor: Int? = null
        set(value) {
            field = value
            // A null colour maps to TRANSPARENT, so setting the property to null removes the
            // background tint.
            setBackgroundColor(value ?: TRANSPARENT)
        }

    /** Get/set description text */
    var description: String? = null
        set(value) {
            field = value
            binding.textDescription.setTextOrHide(value)
            // The progress margin depends on both title and description, so each of their setters
            // recomputes it.
            updateMargins()
        }

    /** Get/set progress visibility */
    var showProgress: Boolean = true
        set(value) {
            field = value
            binding.progress.visibility = if (value) VISIBLE else GONE
        }

    /** Get/set title text */
    var title: String? = null
        set(value) {
            field = value
            binding.textTitle.setTextOrHide(value)
            updateMargins()
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        // A clickable view consumes touches, so views under the overlay get no clicks while it is
        // shown.
        isFocusable = true

        context.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingView,
            0,
            0
        ).apply {
            showProgress = getBoolean(R.styleable.LoadingView_showProgress, true)
            title = getString(R.styleable.LoadingView_title)
            description = getString(R.styleable.LoadingView_description)
            // Falls back to TRANSPARENT when the attribute is absent, so the property is non-null
            // after init.
            backgroundColor = getColor(R.styleable.LoadingView_backgroundColor, TRANSPARENT)
            recycle()
        }
    }

    private fun updateMargins() {
        val largeMargin = R.dimen.margin_xlarge

        with(binding.progress) {
            // set bottom margin only if title or description is set
            val bottomMargin = if (title != null || description != null)
                // With a title set and description null, the margin is margin_xlarge; with both
                // null it is 0.
                resources.getDimensionPixelSize(largeMargin) else 0
            this.updateLayoutParams<LayoutParams> {
                setMargins(leftMargin, 0, rightMargin, bottomMargin)
            }
        }
    }

    /**
     * Call when task was successful and screen is not needed anymore
     */
    fun clear() {
        // Only the texts are reset; showProgress and backgroundColor keep their values.
        title = null
        description = null
    }

    fun setDescription(textId: Int) {
        description = getStringById(textId)
    }

    fun setTitle(textId: Int) {
        title = getStringById(textId)
    }
}
