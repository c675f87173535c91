package promotion

import android.content.Context
import resources.R

// Returns null when no usage count is known; a count of zero or less means the promotion is used up.
fun Context.formatPromotionUsage(purchaseValue: Int?, discountText: String?): String? =
    purchaseValue?.let {
        if (it > 0) {
            if (discountText == null)
                // With no discount text, the default-suffix template is formatted with the count
                // and a null second argument.
                getString(R.string.promotion_usage_template_default_suffix).format(it, null)
            else
                getString(R.string.promotion_usage_template).format(it, discountText)
        } else {
            getString(R.string.promotion_usage_exhausted)
        }
    }
