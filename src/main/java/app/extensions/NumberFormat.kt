/*
 * Formats a float with spaces as thousands separators: whole values get no decimals and all others
 * get exactly two, so 1234.5 becomes "1 234.50".
 */
package app.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Float.formatNumber(): String {
    val symbols = DecimalFormatSymbols(Locale.ENGLISH)
    symbols.groupingSeparator = ' '
    val decimalFormat: DecimalFormat =
        if (this % 1 != 0F) DecimalFormat("###,##0.00", symbols)
        else DecimalFormat("###,###", symbols)
    return decimalFormat.format(this)
}
/**
 * JvmName keeps this top-level function from clashing on the JVM with the extension that has the
 * same name and parameter.
 */
@JvmName("formatNumberOf")
fun formatNumber(value: Float): String = value.formatNumber()
