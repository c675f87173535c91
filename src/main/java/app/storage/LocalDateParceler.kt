/*
 * Stores a LocalDate in a Parcel as one int of epoch days and rebuilds the date from that same
 * int.
 */
package app.storage

import android.os.Parcel

import kotlinx.datetime.LocalDate as YearMonthDay

object LocalDateParceler {

    fun write(value: YearMonthDay, parcel: Parcel, flags: Int) {
        parcel.writeInt(value.toEpochDays())
    }

    fun read(parcel: Parcel): YearMonthDay {
        return YearMonthDay.fromEpochDays(parcel.readInt())
    }
}
