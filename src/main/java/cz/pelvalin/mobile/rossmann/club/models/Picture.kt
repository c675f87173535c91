/*
 * Describes an image by optional width, height and URL object, mapped from JSON by Gson and nested
 * inside CsrProject parcels. Every field is optional, so each is written behind a 1 or 0 presence
 * flag.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Picture(

	@field:SerializedName("width")
	val width: Int? = null,

	@field:SerializedName("url")
	val url: UrlDTO? = null,

	@field:SerializedName("height")
	val height: Int? = null
) : Parcelable {
	/**
	 * Flags are read before each value in the order written; a width of 0 still arrives as 0
	 * because the flag, not the value, marks absence.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else UrlDTO.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (width != null) {
			parcel.writeInt(1)
			parcel.writeInt(width)
		} else parcel.writeInt(0)
		if (url != null) {
			parcel.writeInt(1)
			url.writeToParcel(parcel, flags)
		} else parcel.writeInt(0)
		if (height != null) {
			parcel.writeInt(1)
			parcel.writeInt(height)
		} else parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Picture> {
		override fun createFromParcel(parcel: Parcel): Picture {
			return Picture(parcel)
		}

		override fun newArray(size: Int): Array<Picture?> {
			return arrayOfNulls(size)
		}
	}

}
