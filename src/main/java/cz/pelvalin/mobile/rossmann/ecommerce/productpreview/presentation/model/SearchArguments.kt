/*
 * Carries search arguments through a Parcel. CREATOR reads back the query, the stock flag and the
 * producer in the order writeToParcel writes them.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class SearchArguments(
    val searchQuery: String,
    val onlyInStock: Boolean,
    val producer: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchQuery)
        // The flag is written as 1 or 0 between the two strings.
        out.writeInt(if (onlyInStock) 1 else 0)
        out.writeString(producer)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchArguments> = object : Parcelable.Creator<SearchArguments> {
            override fun createFromParcel(input: Parcel): SearchArguments {
                // searchQuery is forced non-null with !!. producer may come back null.
                return SearchArguments(
                    input.readString()!!,
                    input.readInt() != 0,
                    input.readString()
                )
            }

            override fun newArray(size: Int): Array<SearchArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
