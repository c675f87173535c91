/*
 * Stores an Instant in a Parcel as one long of epoch milliseconds, so any sub-millisecond part is
 * dropped.
 */
package app.storage

import android.os.Parcel

import kotlinx.datetime.Instant as DateTime

object InstantParceler {

    fun write(value: DateTime, parcel: Parcel, flags: Int) {
        parcel.writeLong(value.toEpochMilliseconds())
    }

    fun read(parcel: Parcel): DateTime {
        return DateTime.fromEpochMilliseconds(parcel.readLong())
    }
}
