/*
 * Groups three optional Picture objects, banner, detail and list item, that Gson fills and that
 * travel across Android Parcels. Each slot is written as a presence int followed, only when
 * present, by the Picture's own parcel data, and createFromParcel reads the same sequence to
 * rebuild each slot or leave it null.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotionPictures(
    @SerializedName("banner") val banner: Picture? = null,
    @SerializedName("detail") val detail: Picture? = null,
    @SerializedName("listItem") val listItem: Picture? = null
) : Parcelable {

    //////////////////////////////////////////////////////////////////////////////////////////////////
    companion object {
        @JvmField
        val CREATOR = PromotionPicturesCreator()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  PARCELABLE
    //////////////////////////////////////////////////////////////////////////////////////////////////

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A lone 0 marker stands for null, and a 1 marker means Picture data follows. The reader
        // relies on this marker to avoid misreading the next slot.
        if (banner == null) out.writeInt(0)
        else {
            out.writeInt(1)
            banner.writeToParcel(out, flags)
        }

        if (detail == null) out.writeInt(0)
        else {
            out.writeInt(1)
            detail.writeToParcel(out, flags)
        }

        if (listItem == null) out.writeInt(0)
        else {
            out.writeInt(1)
            listItem.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    class PromotionPicturesCreator : Parcelable.Creator<PromotionPictures> {
        /**
         * Each argument reads a marker and, if it is nonzero, consumes one Picture through
         * Picture.CREATOR. Kotlin evaluates arguments left to right, matching the banner, detail,
         * listItem write order.
         */
        override fun createFromParcel(parcel: Parcel): PromotionPictures = PromotionPictures(
            if (parcel.readInt() == 0) null else Picture.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Picture.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Picture.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<PromotionPictures?> = arrayOfNulls(size)
    }
}
