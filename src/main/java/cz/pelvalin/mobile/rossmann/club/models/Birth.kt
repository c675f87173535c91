/*
 * Holds a birth date as separate day, month and year ints, read from JSON through Gson and passed
 * as a Parcelable. All three default to 0 and nothing here checks their ranges.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Birth (
    @SerializedName("day")
    var day: Int = 0,
    @SerializedName("month")
    var month: Int = 0,
    @SerializedName("year")
    var year: Int = 0): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Birth) return false

        if (day != other.day) return false
        if (month != other.month) return false
        if (year != other.year) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from day and folds in month and year with 31; for day 1, month 2, year 2000 this
        // gives (1*31+2)*31+2000 = 3023.
        var result = day
        result = 31 * result + month
        result = 31 * result + year
        return result
    }

    override fun toString(): String {
        return "Birth(day=$day, month=$month, year=$year)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(month)
        parcel.writeInt(year)
    }

    class BirthCreator : Parcelable.Creator<Birth> {
        override fun createFromParcel(parcel: Parcel): Birth {
            // Arguments are evaluated left to right, so the ints come back as day, month, year in
            // the order writeToParcel wrote them.
            return Birth(parcel.readInt(),parcel.readInt(),parcel.readInt())
        }
        override fun newArray(size: Int): Array<Birth?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Birth> = BirthCreator()
    }
}
