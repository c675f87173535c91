/*
 * Holds three integer point amounts that Gson fills from the JSON keys account, blocked and
 * balance, and carries them across Android Parcels. writeToParcel and PointsCreator must stay in
 * step, because the three ints are written and read back by position alone.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Points(
    @SerializedName("account") val account: Int = 0,
    @SerializedName("blocked") val blocked: Int = 0,
    @SerializedName("balance") val balance: Int = 0
) : Parcelable {

    //////////////////////////////////////////////////////////////////////////////////////////////////
    companion object {
        @JvmField
        val CREATOR = PointsCreator()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  PARCELABLE
    //////////////////////////////////////////////////////////////////////////////////////////////////

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order account, blocked, balance must match the reads in createFromParcel.
        out.writeInt(account)
        out.writeInt(blocked)
        out.writeInt(balance)
    }

    override fun describeContents(): Int = 0

    class PointsCreator : Parcelable.Creator<Points> {
        override fun createFromParcel(parcel: Parcel): Points = Points(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<Points?> = arrayOfNulls(size)
    }
}
