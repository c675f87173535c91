/*
 * Holds a postal address that Gson fills from JSON and Android passes between components as a
 * Parcelable, with country defaulting to "CZE". Equality and hashing compare every field but
 * ignore whitespace inside zip, while sorting looks only at country, city and street through
 * PropertyComparator.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import app.result.PropertyComparator
import com.google.gson.annotations.SerializedName

class Address (
    @SerializedName("zip")
    var zip: String? = null,
    @SerializedName("country")
    var country: String? = "CZE",
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("street")
    var street: String? = null,
    @SerializedName("houseNumber")
    var houseNumber: String? = null): Parcelable, Comparable<Address> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Address::class.java) return false

        other as Address

        // Strips all whitespace before comparing, so "110 00" equals "11000"; hashCode strips the
        // same way, so such addresses also hash alike.
        if(zip?.replace(Regex("""\s"""),"") != other.zip?.replace(Regex("""\s"""),"")) return false
        if (country != other.country) return false
        if (address != other.address) return false
        if (city != other.city) return false
        if (street != other.street) return false
        if (houseNumber != other.houseNumber) return false

        return true
    }

    /**
     * Two addresses that differ only in zip, address or houseNumber compare as 0 even though
     * equals is false for them.
     */
    override fun compareTo(other: Address): Int {
        return PropertyComparator(
                Address::country,
                Address::city,
                Address::street
        ).compare(this, other)
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 through Kotlin's nullable hashCode, so a missing field never
        // throws here.
        var result = zip?.replace(Regex("""\s"""),"").hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + street.hashCode()
        result = 31 * result + houseNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "Address(zip=$zip, country=$country, address=$address, city=$city, street=$street, houseNumber=$houseNumber)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zip)
        parcel.writeString(country)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(houseNumber)
    }

    class AddressCreator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Reads the six strings in the order writeToParcel wrote them; a null country comes
            // back as null, not "CZE", because an argument is passed and the default is not used.
            return Address(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }
}
