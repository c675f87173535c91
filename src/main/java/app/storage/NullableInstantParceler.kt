/*
 * Parcels a nullable Instant as one long of epoch milliseconds, writing -1 for null; on read, any
 * negative value yields null.
 */
package app.storage

import android.os.Parcel

import kotlinx.datetime.Instant as DateTime

object NullableInstantParceler {

    fun write(value: DateTime?, parcel: Parcel, flags: Int) {
        parcel.writeLong(value?.toEpochMilliseconds() ?: -1L)
    }

    fun read(parcel: Parcel): DateTime? {
        val epochMillis = parcel.readLong()
        return if (epochMillis < 0L) {
            null
        } else {
            DateTime.fromEpochMilliseconds(epochMillis)
        }
    }
}
