package app.extensions

import java.time.format.DateTimeFormatter

fun mo.i_2.formatLocalDateTimeWithPattern(pattern: String): String {
    val javaDateTime = mo.b_2.b(this)
    return DateTimeFormatter.ofPattern(pattern).format(javaDateTime)
}

fun mo.e_2.formatDateWithPattern(pattern: String): String {
    val localDate = mo.n_2.b(this, mo.m_2.Companion.a()) // uses system timezone
    val javaDateTime = mo.b_2.b(localDate)
    return DateTimeFormatter.ofPattern(pattern).format(javaDateTime)
}

fun mo.g_2.formatLocalDateWithPattern(pattern: String): String {
    val javaDate = mo.b_2.a(this)
    return DateTimeFormatter.ofPattern(pattern).format(javaDate)
}

/**
 * In "d.M" neither field is padded, so day 5, month 3 gives "5.3". The full variant appends the
 * year.
 */
fun mo.e_2.formatShortDate(): String = formatDateWithPattern("d.M")
fun mo.e_2.formatFullDate(): String = formatDateWithPattern("d.M.yyyy")
fun mo.g_2.formatDottedDate(): String = formatLocalDateWithPattern("d. M. yyyy")

/**
 * Unlike the patterns above, the month is zero-padded here, so day 5, month 3 gives "5.03."
 * followed by the year.
 */
fun mo.e_2.formatDottedDateNumeric(): String {
    val ld = mo.n_2.b(this, mo.m_2.Companion.a())
    val day = ld.k()
    val month = ld.r()
    val year = ld.u()
    return "$day." + month.toString().padStart(2, '0') + ".$year"
}

fun mo.e_2.formatDottedDateTime(): String {
    val ld = mo.n_2.b(this, mo.m_2.Companion.a())
    val day = ld.k()
    val month = ld.r()
    val year = ld.u()
    val hour = ld.o()
    val minute = ld.p()
    // The hour is unpadded and the minute is padded, so 9 and 5 give "9:05".
    return "$day." + month.toString().padStart(2, '0') + ".$year $hour:" + minute.toString().padStart(2, '0')
}

fun formatDateRange(start: mo.e_2, end: mo.e_2): String {
    // The start shows only day and month, while the end carries the year, for example "5.3 –
    // 12.4.yyyy".
    return "${start.formatShortDate()} – ${end.formatFullDate()}"
}
