/*
 * Describes a discount offer of one of four kinds with an id, a discount value and a validity
 * window, passed between Android components as a Parcelable. The type travels as its enum name and
 * both instants go through InstantParceler, and none of the fields may be null.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import app.storage.InstantParceler
import kotlinx.datetime.Instant

data class DiscountPopupData(
    val type: Type,
    val id: String,
    val discountValue: Float,
    val validFrom: Instant,
    val validTo: Instant
) : Parcelable {
    /**
     * Must read in writeToParcel order: type name, id, discount, validFrom, then validTo. Swapping
     * the two InstantParceler calls would silently swap the dates.
     */
    constructor(parcel: Parcel) : this(
        Type.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readFloat(),
        InstantParceler.read(parcel),
        InstantParceler.read(parcel)
    )

    /**
     * The type is written by name, so the constructor's Type.valueOf must find the same constant
     * name when reading it back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(id)
        parcel.writeFloat(discountValue)
        InstantParceler.write(validFrom, parcel, flags)
        InstantParceler.write(validTo, parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Type {
        WELCOME_PROMOTIONS,
        BABY_PROGRAM_WELCOME_PROMOTIONS,
        BIRTHDAY_PROMOTIONS,
        BABY_BIRTHDAY_PROMOTIONS
    }

    companion object CREATOR : Parcelable.Creator<DiscountPopupData> {
        override fun createFromParcel(parcel: Parcel): DiscountPopupData {
            return DiscountPopupData(parcel)
        }

        override fun newArray(size: Int): Array<DiscountPopupData?> {
            return arrayOfNulls(size)
        }
    }
}
