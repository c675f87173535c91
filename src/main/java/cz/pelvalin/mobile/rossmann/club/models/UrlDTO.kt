/*
 * Wraps a single url string that Gson reads from the value key, and that Android can pass between
 * components through a Parcel.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UrlDTO(
    @SerializedName("value")
    val url: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlDTO) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    /**
     * Returns the bare url, so string templates and concatenation produce the url itself rather
     * than a labelled form.
     */
    override fun toString(): String {
        return url
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the url; createFromParcel must read exactly one string to stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlDTO> = object : Parcelable.Creator<UrlDTO> {
            override fun createFromParcel(parcel: Parcel): UrlDTO {
                return UrlDTO(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UrlDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
