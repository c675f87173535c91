package formatting

import android.content.Context
import cz.pelvalin.mobile.rossmann.R
import kotlin.math.roundToInt

/** The discount value of a popup promotion as shown in large type ("20 %"); null when there is none. */
object PromotionUsageFormatter {

    fun format(context: Context, discountValue: Float?): String? =
        discountValue?.let { context.getString(R.string.discount_popup_value_template, it.roundToInt()) }
}
