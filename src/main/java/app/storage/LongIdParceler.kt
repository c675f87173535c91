package app.storage

import android.os.Parcel

import time.DateTime

object LongIdParceler {

    fun write(value: DateTime, parcel: Parcel, flags: Int) {
        // Stored as epoch milliseconds; read must take back exactly one long.
        parcel.writeLong(value.toEpochMillis())
    }

    fun read(parcel: Parcel): DateTime {
        return DateTime.fromEpochMillis(parcel.readLong())
    }
}
