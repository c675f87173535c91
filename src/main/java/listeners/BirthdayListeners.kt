package listeners

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import app.ui.binding.setVisibleOrGone
import cz.pelvalin.mobile.rossmann.views.ErrorView
import spinners.DaySpinnerAdapter
import java.util.Calendar

/** A picked day hides the date's error. */
class BirthdayDayListener(private val errorView: ErrorView) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position > 0) errorView.setVisibleOrGone(false)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}

/** Set on the year spinner: a picked year hides the error and lets the month spinner recount its days (29 February). */
class BirthdayMonthListener(private val monthSpinner: Spinner, private val errorView: ErrorView) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position > 0) errorView.setVisibleOrGone(false)
        monthSpinner.onItemSelectedListener?.onItemSelected(monthSpinner, monthSpinner.selectedView, monthSpinner.selectedItemPosition, 0)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}

/**
 * Set on the month spinner: a picked month hides the error and gives the day spinner as many days
 * as that month has in the picked year, keeping the picked day where it still exists.
 */
class BirthdayYearListener(
    private val yearSpinner: Spinner,
    private val daySpinner: Spinner,
    private val errorView: ErrorView,
    private val context: Context,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position > 0) errorView.setVisibleOrGone(false)
        val month = (parent as? Spinner ?: return).selectedItemPosition
        if (month <= 0) return
        val year = yearSpinner.selectedItem?.toString()?.toIntOrNull() ?: 2000
        val lastDay = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (daySpinner.count - 1 == lastDay) return
        val day = daySpinner.selectedItemPosition
        daySpinner.adapter = DaySpinnerAdapter(context, lastDay)
        daySpinner.setSelection(day.coerceAtMost(lastDay))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
