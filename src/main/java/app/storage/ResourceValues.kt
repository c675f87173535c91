package app.storage

import time.Clock
import time.DateUnit
import time.Zone
import time.minus
import time.plus
import time.toLocalDateTime

object ResourceValues {

    /**
     * Each getter recomputes a year from the current time and system zone on every read; 9 weeks
     * before mid-January falls in the previous year.
     */
    val defaultSize: Int
        get() = Clock.now().minus(9, DateUnit.WEEKS_AWAY, Zone.systemDefault()).toLocalDateTime(Zone.systemDefault()).year

    val largeSize: Int
        get() = Clock.now().plus(73, DateUnit.WEEKS_AWAY, Zone.systemDefault()).toLocalDateTime(Zone.systemDefault()).year

    val smallSize: Int
        get() = Clock.now().plus(16, DateUnit.MONTHS_AWAY, Zone.systemDefault()).toLocalDateTime(Zone.systemDefault()).year

    val mediumSize: Int
        get() = Clock.now().plus(100, DateUnit.MONTHS_AWAY, Zone.systemDefault()).toLocalDateTime(Zone.systemDefault()).year
}
