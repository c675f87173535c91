/*
 * Bundles an optional list of projects with a total amount for passing through a Parcel. The list
 * is written as a presence flag, a count and each project in turn, then the total.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CsrRecapitulationData(
	val projects: List<CsrProject>?,
	val totalAmount: Int
) : Parcelable {
	/**
	 * A null list (flag 0) stays null, while an empty list (flag 1, count 0) comes back as an
	 * empty ArrayList.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else arrayListOf<CsrProject>().apply {
			repeat(parcel.readInt()) {
				add(CsrProject.createFromParcel(parcel))
			}
		},
		parcel.readInt()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		projects?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { p ->
				p.writeToParcel(parcel, flags)
			}
		} ?: parcel.writeInt(0)

		parcel.writeInt(totalAmount)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CsrRecapitulationData> {
		override fun createFromParcel(parcel: Parcel): CsrRecapitulationData {
			return CsrRecapitulationData(parcel)
		}

		override fun newArray(size: Int): Array<CsrRecapitulationData?> {
			return arrayOfNulls(size)
		}
	}

}
