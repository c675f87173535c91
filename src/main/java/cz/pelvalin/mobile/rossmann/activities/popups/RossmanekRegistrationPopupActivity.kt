package cz.pelvalin.mobile.rossmann.activities.popups

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.R
import extensions.formatAsDate
import formatting.PromotionUsageFormatter

/**
 * Rossmanek registration popup. It does not override the discount text, discount text colour or
 * tint, so those keep the base class values.
 */
internal class RossmanekRegistrationPopupActivity : BaseDiscountPopupActivity() {

    companion object : BaseDiscountPopupActivity.Launcher(RossmanekRegistrationPopupActivity::class.java)

    override fun getDiscountValueText(): CharSequence? {
        /**
         * Null when the formatter gives no text for the promotion usage; the required mark is
         * added only to a non-null result.
         */
        return PromotionUsageFormatter.format(this, popupData.promotionUsage)?.appendRequiredMark()
    }

    override fun getDiscountValueColor(): Int {
        return ContextCompat.getColor(this, R.color.text_accent)
    }

    override fun getSubtitleText(): CharSequence {
        return getString(R.string.dialog_rossmanek_registration_subtitle)
    }

    override fun getSubtitleColor(): Int {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    override fun getTitleText(): CharSequence {
        return getString(R.string.dialog_rossmanek_registration_title)
    }

    override fun getTitleColor(): Int {
        return ContextCompat.getColor(this, R.color.text_accent)
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.primary_rossmanek)
    }

    override fun getDescriptionText(): CharSequence {
        // The popup's expiry date is formatted and passed as the description string's argument.
        return getString(R.string.dialog_rossmanek_registration_description, popupData.expDate.formatAsDate())
    }

    override fun getDescriptionColor(): Int {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    @DrawableRes
    override fun getImageRes(): Int = R.drawable.bg_dialog_birthday_child

    override fun isTransparentStatusBar() = true

    override fun getIconRes() = R.drawable.logo_rossmanek
}
