/*
 * Carries the catalog screen's arguments through an Android Parcel. writeToParcel writes the six
 * fields in a fixed order, and CREATOR rebuilds the object by reading them back in exactly that
 * order.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class CatalogArguments(
    val erpId: String?,
    val categoryId: String,
    val categoryName: String,
    val producer: String? = null,
    val continuation: String? = null,
    val othersCategory: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reordering these writes without changing createFromParcel to match shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(erpId)
        out.writeString(categoryId)
        out.writeString(categoryName)
        out.writeString(producer)
        out.writeString(continuation)
        // The Boolean is stored as an int: 1 for true, 0 for false.
        out.writeInt(if (othersCategory) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogArguments> = object : Parcelable.Creator<CatalogArguments> {
            override fun createFromParcel(input: Parcel): CatalogArguments {
                // Reads follow the write order. Only categoryId and categoryName use !!, so a null
                // there throws. Any nonzero int becomes othersCategory true.
                return CatalogArguments(
                    input.readString(),
                    input.readString()!!,
                    input.readString()!!,
                    input.readString(),
                    input.readString(),
                    input.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CatalogArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
