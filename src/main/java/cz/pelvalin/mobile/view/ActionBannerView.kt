/*
 * Banner row that shows a message label and an action button, laid out horizontally and centered
 * vertically. The constructor reads the first message and button text from the ActionBannerView
 * styleable and loads the icon size. Text, icon and both click listeners can be changed
 * afterwards.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannedString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import binding.ButtonTextBinding
import res.Dimens
import res.Styleable

/**
 * ActionBanner presents message with button action
 */
class ActionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TopBannerView(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ButtonTextBinding.inflate(LayoutInflater.from(context), this)

    var buttonText: String
        get() = binding.button.text.toString()
        set(value) {
            binding.button.text = value
        }

    private var iconSize: Int = 0
    var iconDrawable: Drawable? = null
        set(value) {
            // Bounds are set by hand because setCompoundDrawables uses the drawable's existing
            // bounds, so the icon becomes an iconSize square at the label's start; null removes
            // it.
            value?.setBounds(0,0, iconSize,iconSize)
            binding.label.setCompoundDrawables(value, null, null, null)
            field = value
        }

    /**
     * The getter returns plain text, so spans set through setSpannedMessage are lost when the
     * message is read back.
     */
    var message: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    fun setOnBannerClickListener(listener: () -> Unit) {
        binding.root.setOnClickListener { listener.invoke() }
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        binding.button.setOnClickListener { listener.invoke() }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        context.obtainStyledAttributes(
            attrs,
            Styleable.ActionBannerView,
            0,
            0
        ).apply {
            // A missing attribute becomes an empty string.
            message = getString(Styleable.ActionBannerView_message) ?: ""
            buttonText = getString(Styleable.ActionBannerView_buttonText) ?: ""

            recycle()
        }

        // Loaded last in init, so an icon assigned before this point would get zero-size bounds.
        iconSize = resources.getDimensionPixelSize(Dimens.bannerIconSize)
    }

    /**
     * Keeps the spans of the given text, unlike the plain message setter.
     */
    fun setSpannedMessage(value: SpannedString) {
        binding.label.text = value
    }
}
