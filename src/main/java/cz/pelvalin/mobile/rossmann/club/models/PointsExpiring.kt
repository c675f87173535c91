/*
 * Carries a Gson-mapped flag saying whether points are expiring, plus an optional message, across
 * Android Parcels. The flag is stored as an int and the message as a nullable string, and
 * createFromParcel reads them back in that same order.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PointsExpiring(
    @SerializedName("expiringPoints") val isExpiring: Boolean = false,
    @SerializedName("message") var message: String? = null
) : Parcelable {

    //////////////////////////////////////////////////////////////////////////////////////////////////
    companion object {
        @JvmField
        val CREATOR = PointsExpiringCreator()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  PARCELABLE
    //////////////////////////////////////////////////////////////////////////////////////////////////

    override fun writeToParcel(out: Parcel, flags: Int) {
        // True is written as 1 and false as 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isExpiring) 1 else 0)
        out.writeString(message)
    }

    override fun describeContents(): Int = 0

    class PointsExpiringCreator : Parcelable.Creator<PointsExpiring> {
        override fun createFromParcel(parcel: Parcel): PointsExpiring = PointsExpiring(
            parcel.readInt() != 0,
            parcel.readString()
        )
        override fun newArray(size: Int): Array<PointsExpiring?> = arrayOfNulls(size)
    }
}
