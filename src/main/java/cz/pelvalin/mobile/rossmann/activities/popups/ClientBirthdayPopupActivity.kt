package cz.pelvalin.mobile.rossmann.activities.popups

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.R
import extensions.formatAsDate
import formatting.PromotionUsageFormatter

/**
 * Client-birthday popup: every text is white on the accent background, with a white tint.
 */
internal class ClientBirthdayPopupActivity : BaseDiscountPopupActivity() {

    companion object : BaseDiscountPopupActivity.Launcher(ClientBirthdayPopupActivity::class.java)

    override fun getDiscountText(): CharSequence {
        return getString(R.string.dialog_birthday_client_text)
    }

    /**
     * The child-birthday popup does not override this, so its discount text keeps the base colour.
     */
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
        return getString(R.string.dialog_birthday_client_subtitle)
    }

    override fun getSubtitleColor(): Int {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    override fun getTitleText(): CharSequence {
        return getString(R.string.dialog_birthday_client_title)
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
        return getString(R.string.dialog_birthday_client_description, popupData.expDate.formatAsDate())
    }

    override fun getDescriptionColor(): Int {
        return ContextCompat.getColor(this, R.color.text_white)
    }

    @DrawableRes
    override fun getImageRes(): Int = R.drawable.bg_dialog_birthday_client

    /**
     * False for both accent-background popups; true only for the two on primary_rossmanek.
     */
    override fun isTransparentStatusBar() = false

    override fun getIconRes() = R.drawable.ic_gift
}
