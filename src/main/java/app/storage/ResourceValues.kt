package app.storage

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

object ResourceValues {

    /**
     * Each getter recomputes a year from the current time and system zone on every read: the
     * bounds of the birth-year pickers (a baby expected within 9 months, a child up to 73 months
     * old, a member aged 16 to 100 years).
     */
    val defaultSize: Int
        get() = Clock.System.now().plus(9, DateTimeUnit.MONTH, TimeZone.currentSystemDefault()).toLocalDateTime(TimeZone.currentSystemDefault()).year

    val largeSize: Int
        get() = Clock.System.now().minus(73, DateTimeUnit.MONTH, TimeZone.currentSystemDefault()).toLocalDateTime(TimeZone.currentSystemDefault()).year

    val smallSize: Int
        get() = Clock.System.now().minus(16, DateTimeUnit.YEAR, TimeZone.currentSystemDefault()).toLocalDateTime(TimeZone.currentSystemDefault()).year

    val mediumSize: Int
        get() = Clock.System.now().minus(100, DateTimeUnit.YEAR, TimeZone.currentSystemDefault()).toLocalDateTime(TimeZone.currentSystemDefault()).year
}
