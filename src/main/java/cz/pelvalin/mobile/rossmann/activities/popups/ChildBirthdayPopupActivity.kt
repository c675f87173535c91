package cz.pelvalin.mobile.rossmann.activities.popups

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.R
import extensions.formatAsDate
import formatting.PromotionUsageFormatter

/**
 * Child-birthday discount popup; it only supplies texts, colours and images to
 * BaseDiscountPopupActivity.
 */
internal class ChildBirthdayPopupActivity : BaseDiscountPopupActivity() {

    companion object : BaseDiscountPopupActivity.Launcher(ChildBirthdayPopupActivity::class.java)

    override fun getDiscountText(): CharSequence {
        return getString(R.string.dialog_birthday_client_text)
    }

    override fun getDiscountValueText(): CharSequence? {
        // Null when the formatter gives no text for the promotion usage; the required mark is
        // added only to a non-null result.
        return PromotionUsageFormatter.format(this, popupData.promotionUsage)?.appendRequiredMark()
    }

    override fun getDiscountValueColor(): Int {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    override fun getSubtitleText(): CharSequence {
        return getString(R.string.dialog_birthday_child_subtitle)
    }

    override fun getSubtitleColor(): Int {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    override fun getTitleText(): CharSequence {
        return getString(R.string.dialog_birthday_child_title)
    }

    override fun getTitleColor(): Int {
        return ContextCompat.getColor(this, R.color.text_accent)
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.primary_rossmanek)
    }

    override fun getTintColor(): Int? {
        return ContextCompat.getColor(this, R.color.accent)
    }

    override fun getDescriptionText(): CharSequence {
        // The popup's expiry date is formatted and passed as the description string's argument.
        return getString(R.string.dialog_birthday_child_description, popupData.expDate.formatAsDate())
    }

    override fun getDescriptionColor(): Int {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    @DrawableRes
    override fun getImageRes(): Int = R.drawable.bg_dialog_birthday_child

    /**
     * Transparent here and in the rossmanek registration popup, which share this background
     * colour; the accent-background popups use false.
     */
    override fun isTransparentStatusBar() = true

    override fun getIconRes() = R.drawable.ic_gift
}
