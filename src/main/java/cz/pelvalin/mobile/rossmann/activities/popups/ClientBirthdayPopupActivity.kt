/*
 * Provides the client-birthday discount popup as a set of BaseDiscountPopupActivity overrides,
 * with white text on the accent background, a white tint and an opaque status bar. Texts come from
 * string resources, and the discount value and the validTo date are taken from popupData each time
 * the base class reads a getter. Unlike the child-birthday variant, it also sets
 * discountTextColor. The companion Launcher targets this class.
 */
package cz.pelvalin.mobile.rossmann.activities.popups

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.R
import app.extensions.formatFullDate
import formatting.PromotionUsageFormatter

internal class ClientBirthdayPopupActivity : BaseDiscountPopupActivity() {

    companion object : BaseDiscountPopupActivity.Launcher(ClientBirthdayPopupActivity::class.java)

    override val discountText: CharSequence get() {
        return getString(R.string.dialog_birthday_client_text)
    }

    override val discountTextColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override val discountValueText: CharSequence? get() {
        // Null when the formatter gives no text for popupData.discountValue; otherwise the
        // formatted value gains the required mark.
        return PromotionUsageFormatter.format(this, popupData.discountValue)?.appendRequiredMark()
    }

    override val discountValueColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override val subtitleText: CharSequence get() {
        return getString(R.string.dialog_birthday_client_subtitle)
    }

    override val subtitleColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override val titleText: CharSequence get() {
        return getString(R.string.dialog_birthday_client_title)
    }

    override val titleTextColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override val backgroundColor: Int get() {
        return ContextCompat.getColor(this, R.color.accent)
    }

    override val tintColor: Int? get() {
        return ContextCompat.getColor(this, R.color.white)
    }

    override val descriptionText: CharSequence get() {
        // The validTo date, formatted by formatFullDate, fills the format argument of the
        // description string.
        return getString(R.string.dialog_birthday_client_description, popupData.validTo.formatFullDate())
    }

    override val descriptionColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    @get:DrawableRes
    override val imageRes: Int get() = R.drawable.bg_dialog_birthday_client

    override val isTransparentStatusBar get() = false

    override val iconRes get() = R.drawable.ic_gift
}
