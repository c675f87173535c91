/*
 * Defines the Rossmanek-registration discount popup as overrides read by
 * BaseDiscountPopupActivity, reusing the child-birthday background image with the Rossmanek logo
 * as icon and a transparent status bar. It overrides neither discountText, discountTextColor nor
 * tintColor, so those come from the base class. Texts are looked up on each read, and the discount
 * value and the validity date come from popupData.
 */
package cz.pelvalin.mobile.rossmann.activities.popups

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.R
import app.extensions.formatFullDate
import formatting.PromotionUsageFormatter

internal class RossmanekRegistrationPopupActivity : BaseDiscountPopupActivity() {

    companion object : BaseDiscountPopupActivity.Launcher(RossmanekRegistrationPopupActivity::class.java)

    override val discountValueText: CharSequence? get() {
        /**
         * Null when PromotionUsageFormatter returns null for popupData.discountValue; otherwise
         * the formatted value with the required mark appended.
         */
        return PromotionUsageFormatter.format(this, popupData.discountValue)?.appendRequiredMark()
    }

    override val discountValueColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_accent)
    }

    override val subtitleText: CharSequence get() {
        return getString(R.string.dialog_rossmanek_registration_subtitle)
    }

    override val subtitleColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    override val titleText: CharSequence get() {
        return getString(R.string.dialog_rossmanek_registration_title)
    }

    override val titleTextColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_accent)
    }

    override val backgroundColor: Int get() {
        return ContextCompat.getColor(this, R.color.primary_rossmanek)
    }

    override val descriptionText: CharSequence get() {
        // validTo is formatted with formatFullDate and passed as the description string's format
        // argument.
        return getString(R.string.dialog_rossmanek_registration_description, popupData.validTo.formatFullDate())
    }

    override val descriptionColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    @get:DrawableRes
    override val imageRes: Int get() = R.drawable.bg_dialog_birthday_child

    override val isTransparentStatusBar get() = true

    override val iconRes get() = R.drawable.logo_rossmanek
}
