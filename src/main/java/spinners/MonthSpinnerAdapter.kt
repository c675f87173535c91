/*
 * Month list: index 0 is a required hint, and indices 1 to 12 are the first twelve entries of the
 * months array.
 */
package spinners

import android.content.Context
import cz.pelvalin.mobile.rossmann.R

class MonthSpinnerAdapter(
    context: Context
) : HintSpinnerAdapter(context, listOf(context.getString(
    R.string.hint_birthday_month_required)) + (0..11).map {
        context.resources.getStringArray(R.array.months)[it]
}, context.getString(R.string.hint_birthday_month_required))
