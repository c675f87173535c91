/*
 * Row layout that shows a label, an optional secondary line and a value, with the value's styling
 * exposed as properties. The constructor reads all first content and styling from the DataRow
 * styleable, using Styles.DataRow as the default style. It routes each value through the same
 * property setters that callers use, so the hiding rule for the secondary text applies from the
 * start.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ThreeTextBinding
import res.Styles
import res.Styleable

/**
 * View with three text areas: label for description, value and secondary label.
 */
class DataRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleAttrRes: Int = Styles.DataRow
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleAttrRes) {

    private val binding = ThreeTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Label text
     */
    var label: CharSequence?
        get() = binding.first.text
        set(value) {
            binding.first.text = value
        }

    /**
     * Drawable end of label
     */
    var labelTag: Drawable?
        get() {
            // Index 2 of the relative drawables is the end position; the order is start, top, end,
            // bottom.
            return binding.first.compoundDrawablesRelative[2]
        }
        set(value) {
            // Replaces all four compound drawables, so any start, top or bottom drawable on the
            // label is cleared.
            binding.first.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, value, null)
        }

    /**
     * Secondary text, hidden when null or blank
     */
    var secondary: CharSequence?
        get() = binding.second.text
        set(value) {
            binding.second.text = value
            // Blank text such as only spaces counts as empty and removes the line from the layout.
            binding.second.visibility = when {
                value.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
        }

    /**
     * Value text
     */
    var value: CharSequence?
        get() = binding.third.text
        set(value) {
            binding.third.text = value
        }

    var valueBackground: Drawable?
        get() = binding.third.background
        set(value) {
            binding.third.background = value
        }

    var valueTextColor: ColorStateList
        get() = binding.third.textColors
        set(value) {
            binding.third.setTextColor(value)
        }

    var valueTypeface: Typeface?
        get() = binding.third.typeface
        set(value) {
            binding.third.typeface = value
        }

    fun setLabelClickListener(listener: () -> Unit) {
        binding.first.setOnClickListener { listener.invoke() }
    }

    /**
     * Hides the whole row, not only the value text; for example, an empty string or null sets the
     * row's visibility to GONE.
     */
    fun setValueOrHide(value: CharSequence?) {
        this.value = value
        visibility = when {
            value.isNullOrBlank() -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setValueTypefaceStyle(style: Int) {
        // Derives a face from the current one with the given style; for example, Typeface.BOLD
        // gives the bold variant of the current family, and a null current face uses the default
        // family.
        valueTypeface = Typeface.create(valueTypeface, style)
    }

    /**
     * Label text from resource
     */
    fun setLabel(@StringRes resource: Int) {
        label = context.getString(resource)
    }

    /**
     * Secondary text from resource
     */
    fun setSecondary(@StringRes resource: Int) {
        secondary = context.getString(resource)
    }

    init {
        context.obtainStyledAttributes(attrs, Styleable.DataRow, defStyleAttr, defStyleAttrRes).apply {
            // An absent string attribute yields null, which leaves that text empty; the secondary
            // line then stays hidden.
            label = getString(Styleable.DataRow_label)
            value = getString(Styleable.DataRow_value)
            secondary = getString(Styleable.DataRow_secondary)
            labelTag = getDrawable(Styleable.DataRow_labelTag)
            valueBackground = getDrawable(Styleable.DataRow_valueBackground)
            // The text color is replaced only when the attribute is present; otherwise the
            // layout's color is kept.
            getColorStateList(Styleable.DataRow_valueTextColor)?.let { valueTextColor = it }

            // -1 marks a missing attribute, because valid typeface styles start at 0.
            val valueTypefaceStyle = getInt(Styleable.DataRow_valueTypefaceStyle, -1)
            if (valueTypefaceStyle != -1) {
                setValueTypefaceStyle(valueTypefaceStyle)
            }

            recycle()
        }
    }
}
