/*
 * Supplies the content and colours of the child-birthday discount popup by overriding the property
 * hooks of BaseDiscountPopupActivity, which reads them to build the screen, and the companion
 * Launcher is bound to this class for starting it. Most texts come from string resources, while
 * the discount value and the validity date come from the base class's popupData. Every property is
 * a computed getter with no stored value, so each read resolves its resource again.
 */
package cz.pelvalin.mobile.rossmann.activities.popups

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.R
import app.extensions.formatFullDate
import formatting.PromotionUsageFormatter

internal class ChildBirthdayPopupActivity : BaseDiscountPopupActivity() {

    companion object : BaseDiscountPopupActivity.Launcher(ChildBirthdayPopupActivity::class.java)

    override val discountText: CharSequence get() {
        return getString(R.string.dialog_birthday_client_text)
    }

    override val discountValueText: CharSequence? get() {
        // Null when PromotionUsageFormatter returns null for popupData.discountValue; the required
        // mark is appended only to a non-null result.
        return PromotionUsageFormatter.format(this, popupData.discountValue)?.appendRequiredMark()
    }

    override val discountValueColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    override val subtitleText: CharSequence get() {
        return getString(R.string.dialog_birthday_child_subtitle)
    }

    override val subtitleColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    override val titleText: CharSequence get() {
        return getString(R.string.dialog_birthday_child_title)
    }

    override val titleTextColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_accent)
    }

    override val backgroundColor: Int get() {
        return ContextCompat.getColor(this, R.color.primary_rossmanek)
    }

    override val tintColor: Int? get() {
        return ContextCompat.getColor(this, R.color.accent)
    }

    override val descriptionText: CharSequence get() {
        return getString(R.string.dialog_birthday_child_description, popupData.validTo.formatFullDate())
    }

    override val descriptionColor: Int get() {
        return ContextCompat.getColor(this, R.color.text_secondary)
    }

    @get:DrawableRes
    override val imageRes: Int get() = R.drawable.bg_dialog_birthday_child

    override val isTransparentStatusBar get() = true

    override val iconRes get() = R.drawable.ic_gift
}
