/*
 * Year list: a hint at index 0, then years newest first, so 1990..1992 gives "1992", "1991",
 * "1990".
 */
package spinners

import android.content.Context
import cz.pelvalin.mobile.rossmann.R

class YearSpinnerAdapter(
    context: Context,
    startYear: Int,
    endYear: Int
) : HintSpinnerAdapter(context, listOf(context.getString(
    R.string.hint_birthday_year_required)) + (startYear..endYear).reversed().map { it.toString() },
    context.getString(R.string.hint_birthday_year))
