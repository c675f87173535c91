/*
 * Carries optional phone, email and newEmail strings, mapped by Gson from JSON and written to a
 * Parcel as three strings in a fixed order.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Contact(

		@field:SerializedName("phone")
	val phone: String? = null,

		@field:SerializedName("email")
	val email: String? = null,

		@field:SerializedName("newEmail")
	val newEmail: String? = null
) : Parcelable {
	/**
	 * Reads the three strings in the order writeToParcel writes them; a null written by
	 * writeString comes back as null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(phone)
		parcel.writeString(email)
		parcel.writeString(newEmail)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Contact> {
		override fun createFromParcel(parcel: Parcel): Contact {
			return Contact(parcel)
		}

		override fun newArray(size: Int): Array<Contact?> {
			return arrayOfNulls(size)
		}
	}

}
