package app.format

import android.content.Context
import androidx.annotation.StringRes
import app.extensions.formatFullDate
import cz.pelvalin.mobile.rossmann.R
import kotlinx.datetime.Instant

/** Texts of the coupon screens: the validity date line and point counts filled into a template. */
object DateFormatter {

    /** "Platí do 31.12.2027"; empty when the date is unknown. */
    fun formatDate(context: Context, date: Instant?): String =
        date?.let { context.getString(R.string.coupon_valid_to_template, it.formatFullDate()) }.orEmpty()

    fun formatTemplate(context: Context, @StringRes template: Int, points: Int): String =
        context.getString(template, points)
}
