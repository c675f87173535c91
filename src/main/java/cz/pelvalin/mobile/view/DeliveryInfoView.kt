/*
 * Row with a delivery message, an availability text and a change button. update sets availability
 * first, then the message, and marks the view activated. setAvailability changes only the
 * availability text.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import binding.ButtonTwoTextBinding
import res.Colors
import res.Strings

class DeliveryInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ButtonTwoTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * An unknown date shows the fixed unknown-delivery string and ignores message; otherwise a
     * null message leaves the text empty.
     */
    private fun bindMessage(dateUnknown: Boolean, message: String?) = with(binding.first) {
        when {
            dateUnknown -> setText(Strings.unknownDeliveryMessage)
            else -> setText(message)
        }
    }

    /**
     * Each branch sets text, color and typeface together, so switching states leaves no styling
     * from the other state; unavailable text is bold.
     */
    private fun updateAvailability(available: Boolean) = with(binding.second) {
        when {
            available -> {
                setText(Strings.availableText)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        Colors.availableColor
                    )
                )
                setTypeface(null, Typeface.NORMAL)
            }
            else -> {
                setText(Strings.unavailableText)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        Colors.unavailableColor
                    )
                )
                setTypeface(null, Typeface.BOLD)
            }
        }
    }

    /**
     * @param dateUnknown true if you don't know the exact delivery date.
     * @param message delivery message
     * @param available product is available
     */
    fun update(dateUnknown: Boolean, message: String? = null, available: Boolean = true) {
        updateAvailability(available)
        bindMessage(dateUnknown, message)
        // Activated state is set on every update call and is never cleared in this class.
        isActivated = true
    }

    fun setAvailability(available: Boolean) = updateAvailability(available)

    /**
     * The listener receives the clicked button view.
     */
    fun setOnChangeClickListener(listener: (View) -> Unit) {
        binding.button.setOnClickListener(listener)
    }
}
