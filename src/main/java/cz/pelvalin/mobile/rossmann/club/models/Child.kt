/*
 * Child holds one child record that Gson fills from the JSON keys named in its SerializedName
 * annotations and that Android can pass between components as a Parcelable. writeToParcel writes
 * each nullable field as a 0 or 1 presence flag, followed by the value when the flag is 1, and
 * ChildCreator reads them back in exactly that order, so the two must always change together.
 * Equality and hash code compare every field except the id.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Child(
	@SerializedName("id")               val childId: Int? = null,
	@SerializedName("name")             val name: String? = null,
	@SerializedName("gender")           val gender: GenderEnum? = null,
	@SerializedName("expectingMonth")   val expectingMonth: Int? = null,
	@SerializedName("afterPregnancy")   val afterPregnancy: Boolean? = null,
	@SerializedName("birth")            val birth: Birth? = null
): Parcelable {

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Child> = ChildCreator()
	}

	class ChildCreator: Parcelable.Creator<Child> {
		override fun newArray(size: Int): Array<Child?> {
			return arrayOfNulls(size)
		}

		/**
		 * Each argument reads its flag before its value, and Kotlin evaluates arguments left to
		 * right, which keeps reads in write order; for example, afterPregnancy false is written as
		 * 1 then 0 and read back as flag 1, then 0 != 0, giving false.
		 */
		override fun createFromParcel(parcel: Parcel): Child {
			return Child(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else GenderEnum.valueOf(parcel.readString()!!),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else Birth.CREATOR.createFromParcel(parcel)
			)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * childId is not compared, so two records that differ only in id are equal; hashCode skips the
	 * same field to stay consistent with this.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (javaClass != other?.javaClass) return false

		other as Child
		if (name != other.name) return false
		if (gender != other.gender) return false
		if (birth != other.birth) return false
		if (expectingMonth != other.expectingMonth) return false
		if (afterPregnancy != other.afterPregnancy) return false

		return true
	}

	override fun hashCode(): Int {
		var result = name?.hashCode() ?: 0
		result = 31 * result + (gender?.hashCode() ?: 0)
		result = 31 * result + (birth?.hashCode() ?: 0)
		result = 31 * result + (expectingMonth?.hashCode() ?: 0)
		result = 31 * result + (afterPregnancy?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Child(id=$childId, name=$name, gender=$gender, expectingMonth=$expectingMonth, afterPregnancy=$afterPregnancy, birth=$birth)"
	}

	/**
	 * Birth writes its own fields, so Birth.CREATOR must consume exactly what Birth.writeToParcel
	 * produces, or every later read would be misaligned.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		childId.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(it)
			}
		}

		writeString(name)

		gender.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeString(it.name)
			}
		}

		expectingMonth.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(it)
			}
		}

		afterPregnancy.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (it) 1 else 0)
			}
		}

		birth.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				it.writeToParcel(parcel, flags)
			}
		}
	}
}
