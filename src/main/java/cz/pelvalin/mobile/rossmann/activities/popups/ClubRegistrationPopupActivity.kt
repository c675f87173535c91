/*
 * Describes the club-registration discount popup for BaseDiscountPopupActivity, which pulls each
 * overridden getter to fill in the title, subtitle, discount, description, colours, background
 * image and icon. All text colours are white over the accent background, the tint is white and the
 * icon is the club logo. Only discountValueText and descriptionText depend on popupData, and the
 * rest resolve fixed resources on every read. The companion Launcher bound to this class starts
 * it.
 */
package cz.pelvalin.mobile.rossmann.activities.popups

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.R
import app.extensions.formatFullDate
import formatting.PromotionUsageFormatter

internal class ClubRegistrationPopupActivity : BaseDiscountPopupActivity() {

    companion object : BaseDiscountPopupActivity.Launcher(ClubRegistrationPopupActivity::class.java)

    override val discountText: CharSequence get() {
        return getString(R.string.dialog_club_registration_discount_text)
    }

    override val discountTextColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override val discountValueText: CharSequence? get() {
        // Returns null, so no value text, when PromotionUsageFormatter returns null for
        // popupData.discountValue; the required mark is added only to a formatted value.
        return PromotionUsageFormatter.format(this, popupData.discountValue)?.appendRequiredMark()
    }

    override val discountValueColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override val subtitleText: CharSequence get() {
        return getString(R.string.dialog_club_registration_subtitle)
    }

    override val subtitleColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override val titleText: CharSequence get() {
        return getString(R.string.dialog_club_registration_title)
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
        return getString(R.string.dialog_club_registration_description, popupData.validTo.formatFullDate())
    }

    override val descriptionColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    @get:DrawableRes
    override val imageRes: Int get() = R.drawable.bg_dialog_present

    override val isTransparentStatusBar get() = false

    override val iconRes get() = R.drawable.logo_rossmann_club
}
