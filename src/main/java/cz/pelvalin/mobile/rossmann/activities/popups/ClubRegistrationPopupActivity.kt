package cz.pelvalin.mobile.rossmann.activities.popups

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.R
import extensions.formatAsDate
import formatting.PromotionUsageFormatter

/**
 * Club-registration discount popup: the same white-on-accent scheme as the client-birthday popup,
 * but with its own texts, image and club logo.
 */
internal class ClubRegistrationPopupActivity : BaseDiscountPopupActivity() {

    companion object : BaseDiscountPopupActivity.Launcher(ClubRegistrationPopupActivity::class.java)

    override fun getDiscountText(): CharSequence {
        return getString(R.string.dialog_club_registration_discount_text)
    }

    override fun getDiscountTextColor(): Int {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override fun getDiscountValueText(): CharSequence? {
        // Null when the formatter gives no text for the promotion usage; the required mark is
        // added only to a non-null result.
        return PromotionUsageFormatter.format(this, popupData.promotionUsage)?.appendRequiredMark()
    }

    override fun getDiscountValueColor(): Int {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override fun getSubtitleText(): CharSequence {
        return getString(R.string.dialog_club_registration_subtitle)
    }

    override fun getSubtitleColor(): Int {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override fun getTitleText(): CharSequence {
        return getString(R.string.dialog_club_registration_title)
    }

    override fun getTitleColor(): Int {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.accent)
    }

    override fun getTintColor(): Int? {
        return ContextCompat.getColor(this, R.color.white)
    }

    override fun getDescriptionText(): CharSequence {
        // The popup's expiry date is formatted and passed as the description string's argument.
        return getString(R.string.dialog_club_registration_description, popupData.expDate.formatAsDate())
    }

    override fun getDescriptionColor(): Int {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    @DrawableRes
    override fun getImageRes(): Int = R.drawable.bg_dialog_present

    /**
     * False for both accent-background popups; true only for the two on primary_rossmanek.
     */
    override fun isTransparentStatusBar() = false

    override fun getIconRes() = R.drawable.logo_rossmann_club
}
