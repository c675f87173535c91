/*
 * Formats kotlinx date-time values as text. The pattern-based helpers convert to java.time and use
 * DateTimeFormatter, while the numeric helpers build the string by hand. Every Instant is first
 * converted to local time in the device's current default time zone, so the same instant can print
 * a different day on another device. The named shortcuts fix the patterns, and the range helper
 * joins a short start date to a full end date.
 */
package app.extensions

import java.time.format.DateTimeFormatter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

fun LocalDateTime.formatLocalDateTimeWithPattern(pattern: String): String {
    val javaDateTime = this.toJavaLocalDateTime()
    // A new formatter is built on every call; pattern letters follow DateTimeFormatter rules, and
    // an invalid pattern throws IllegalArgumentException.
    return DateTimeFormatter.ofPattern(pattern).format(javaDateTime)
}

fun formatDateTime(dateTime: LocalDateTime, pattern: String): String = dateTime.formatLocalDateTimeWithPattern(pattern)

fun Instant.formatDateWithPattern(pattern: String): String {
    val localDate = this.toLocalDateTime(TimeZone.currentSystemDefault()) // uses system timezone
    val javaDateTime = localDate.toJavaLocalDateTime()
    return DateTimeFormatter.ofPattern(pattern).format(javaDateTime)
}

fun LocalDate.formatLocalDateWithPattern(pattern: String): String {
    val javaDate = this.toJavaLocalDate()
    return DateTimeFormatter.ofPattern(pattern).format(javaDate)
}

/**
 * None of these patterns pad with zeros, so day 5 of month 3 prints as 5.3 in the short form.
 */
fun Instant.formatShortDate(): String = formatDateWithPattern("d.M")
fun Instant.formatFullDate(): String = formatDateWithPattern("d.M.yyyy")
fun LocalDate.formatDottedDate(): String = formatLocalDateWithPattern("d. M. yyyy")

fun Instant.formatDottedDateNumeric(): String {
    val ld = this.toLocalDateTime(TimeZone.currentSystemDefault())
    val day = ld.dayOfMonth
    val month = ld.monthNumber
    val year = ld.year
    // Only the month is zero-padded, so day 5 of month 3 prints as 5.03 followed by the year.
    return "$day." + month.toString().padStart(2, '0') + ".$year"
}

fun Instant.formatDottedDateTime(): String {
    val ld = this.toLocalDateTime(TimeZone.currentSystemDefault())
    val day = ld.dayOfMonth
    val month = ld.monthNumber
    val year = ld.year
    val hour = ld.hour
    val minute = ld.minute
    // The hour is left unpadded while the minute is padded, so hour 9 and minute 5 print as 9:05.
    return "$day." + month.toString().padStart(2, '0') + ".$year $hour:" + minute.toString().padStart(2, '0')
}

fun formatDateRange(start: Instant, end: Instant): String {
    // The separator is an en dash, and only the end date carries a year.
    return "${start.formatShortDate()} – ${end.formatFullDate()}"
}
