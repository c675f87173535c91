/*
 * Wraps a navigation destination id so it can travel as a Parcelable argument. writeToParcel and
 * createFromParcel carry only that one int, so any added field must be written and read in the
 * same order.
 */
package cz.pelvalin.flow.rossmann.auth.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class StartDestination(
    val destinationId: Int
) : Parcelable {

    override fun describeContents() = 0


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(destinationId)
    }

    class StartDestinationCreator : Parcelable.Creator<StartDestination> {
        override fun createFromParcel(parcel: Parcel): StartDestination {
            return StartDestination(parcel.readInt())
        }

        override fun newArray(size: Int): Array<StartDestination?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Android finds the creator through this static field by name, and JvmField exposes it
         * without a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StartDestination> = StartDestinationCreator()
    }
}
