/*
 * Day list: a required-field hint at index 0, then "1" to lastDay, so index n is day n.
 */
package spinners

import android.content.Context
import cz.pelvalin.mobile.rossmann.R

class DaySpinnerAdapter(
    context: Context,
    lastDay: Int = 31
) : HintSpinnerAdapter(context, listOf(context.getString(
    R.string.hint_birthday_day_required)) + (1..lastDay).map { it.toString() },
    context.getString(R.string.hint_birthday_day))
