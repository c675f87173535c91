/*
 * Describes one project with an identifier, name, texts, two optional pictures and optional
 * amounts, mapped from JSON by Gson. It serializes to a Parcel field by field, and each nullable
 * Picture or Int is preceded by a flag int, 1 for present and 0 for absent, which the Parcel
 * constructor reads back in the same order.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CsrProject(

	@field:SerializedName("aid")
	val aid: String,

	@field:SerializedName("description")
	val description: String?,

	@field:SerializedName("image")
	val image: Picture?,

	@field:SerializedName("logo")
	val logo: Picture?,

	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("receivedAmount")
	val receivedAmount: Int?,

	@field:SerializedName("webUrl")
	val webUrl: String?,

	@field:SerializedName("campaignRatio")
	val campaignRatio: Int?
) : Parcelable {
	/**
	 * aid and name are asserted with !!, so a parcel holding null for either fails with a
	 * NullPointerException.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString(),
		if (parcel.readInt() == 0) null else Picture.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else Picture.createFromParcel(parcel),
		parcel.readString()!!,
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(aid)
		parcel.writeString(description)
		if (image != null) {
			parcel.writeInt(1)
			image.writeToParcel(parcel, flags)
		} else parcel.writeInt(0)
		if (logo != null) {
			parcel.writeInt(1)
			logo.writeToParcel(parcel, flags)
		} else parcel.writeInt(0)
		parcel.writeString(name)
		if (receivedAmount != null) {
			parcel.writeInt(1)
			parcel.writeInt(receivedAmount)
		} else parcel.writeInt(0)
		parcel.writeString(webUrl)
		if (campaignRatio != null) {
			parcel.writeInt(1)
			parcel.writeInt(campaignRatio)
		} else parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CsrProject> {
		override fun createFromParcel(parcel: Parcel): CsrProject {
			return CsrProject(parcel)
		}

		override fun newArray(size: Int): Array<CsrProject?> {
			return arrayOfNulls(size)
		}
	}

}
