/*
 * Holds one consent of a given kind, with an optional date, read from JSON through Gson field
 * names and passed between Android components as a Parcelable.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import app.storage.NullableInstantParceler
import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Instant

data class Consent(

		@field:SerializedName("type")
	val type: ConsentEnum,

		@field:SerializedName("date")
	private val date: Instant? = null
) : Parcelable {
	/**
	 * Reads in the order writeToParcel writes: enum name first, then date; a null or unknown name
	 * throws instead of yielding a Consent.
	 */
	constructor(parcel: Parcel) : this(
		ConsentEnum.valueOf(parcel.readString()!!),
		NullableInstantParceler.read(parcel)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(type.name)
		NullableInstantParceler.write(date, parcel, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Consent> {
		override fun createFromParcel(parcel: Parcel): Consent {
			return Consent(parcel)
		}

		override fun newArray(size: Int): Array<Consent?> {
			return arrayOfNulls(size)
		}
	}

}
