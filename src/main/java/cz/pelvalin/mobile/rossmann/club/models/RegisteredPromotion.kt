/*
 * Holds one registered promotion, read by Gson from the JSON keys named in the annotations, and
 * passes it between Android components in a hand-written Parcel format. The computed properties
 * choose a date window from the active flag, so isValid depends on normalizedValidTo rather than
 * on validTo directly. writeToParcel and ParcelCreator.createFromParcel must handle fields in
 * exactly the same order. Most nullable fields get a leading int of 0 for null or 1 for present,
 * and enums travel as their names. The companion holds the CREATOR that Android looks up and the
 * column names for a registered_promotions table.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Clock.System as ClockProvider
import kotlinx.datetime.Instant as DateTime
import app.storage.NullableInstantParceler
import java.util.ArrayList

@Keep
data class RegisteredPromotion(
    @SerializedName("id") var id: String,
    @SerializedName("crmId") var crmId: Int?,
    @SerializedName("active") var active: Boolean?,
    @SerializedName("category") var category: RegisteredPromotionCategory?,
    @SerializedName("description") var description: String?,
    @SerializedName("discount") var discount: Float?,
    @SerializedName("discountType") var discountType: PromotionDiscountType?,
    @SerializedName("pictures") var pictures: PromotionPictures?,
    @SerializedName("points") var points: Int?,
    @SerializedName("productCategory") var productCategory: ProductCategory?,
    @SerializedName("promotionValidFrom") var promotionValidFrom: DateTime?,
    @SerializedName("promotionValidTo") var promotionValidTo: DateTime?,
    @SerializedName("topProductLabel") var topProductLabel: String?,
    @SerializedName("validFrom") var validFrom: DateTime?,
    @SerializedName("validTo") var validTo: DateTime?,
    @SerializedName("hexColor") var hexColor: String?,
    @SerializedName("buttonDesign") var buttonDesign: ButtonDesign?,
    @SerializedName("promotionTypes") val promotionTypes: List<RegisteredPromotionType>? = null
) : Parcelable {
    /**
     * A missing end date counts as valid, and the comparison is inclusive, so an end instant equal
     * to now is still valid. For example, active true with promotionValidTo an hour ago gives
     * false even when validTo lies in the future.
     */
    val isValid: Boolean
        get() = normalizedValidTo?.let { it >= ClockProvider.now() } ?: true

    /**
     * Null or zero points give false; any other value, such as 50 or even a negative number, gives
     * true.
     */
    val allowDeactivation: Boolean
        get() = points?.let { it != 0 } ?: false

    /**
     * Only an active value of exactly true selects the promotion window; false and null both fall
     * back to validFrom.
     */
    val normalizedValidFrom: DateTime?
        get() = if (active == true) promotionValidFrom else validFrom

    /**
     * Follows the same rule as normalizedValidFrom, so the two bounds always come from the same
     * window.
     */
    val normalizedValidTo: DateTime?
        get() = if (active == true) promotionValidTo else validTo

    /**
     * Color.parseColor turns #FF0000 into the opaque int 0xFFFF0000; a malformed string makes it
     * throw, and the catch maps that to null, as a null hexColor is.
     */
    val hexColorValue: Int?
        get() = hexColor?.let {
            try {
                Color.parseColor(it)
            } catch (e: Exception) {
                null
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the order createFromParcel reads them. Adding, removing or reordering a
     * field here without the same change there shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        // A null value writes only 0, while crmId 42 writes 1 and then 42, and the reader consumes
        // both ints.
        if (this.crmId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.crmId!!.toInt())
        }
        if (this.active == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean takes two ints: true gives 1,1, false gives 1,0 and null a single
            // 0.
            out.writeInt(if (this.active!!) 1 else 0)
        }
        if (this.category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums go out as their name, so the reader's valueOf must find a constant with that
            // exact name.
            out.writeString(this.category!!.name)
        }
        // Strings need no flag because Parcel.writeString records null itself; the same holds for
        // topProductLabel and hexColor.
        out.writeString(this.description)
        if (this.discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(this.discount!!.toFloat())
        }
        if (this.discountType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.discountType!!.name)
        }
        if (this.pictures == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Pictures write their own fields inline, so that nested layout sits between
            // discountType and points in this stream.
            this.pictures!!.writeToParcel(out, flags)
        }
        if (this.points == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.points!!.toInt())
        }
        if (this.productCategory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.productCategory!!.name)
        }
        // Null handling for dates is left to NullableInstantParceler, so no flag is written here.
        NullableInstantParceler.write(this.promotionValidFrom, out, flags)
        NullableInstantParceler.write(this.promotionValidTo, out, flags)
        out.writeString(this.topProductLabel)
        NullableInstantParceler.write(this.validFrom, out, flags)
        NullableInstantParceler.write(this.validTo, out, flags)
        out.writeString(this.hexColor)
        if (this.buttonDesign == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.buttonDesign!!.name)
        }
        if (this.promotionTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The list is written as flag, count, then each type name; an empty list writes 1 and
            // 0 and reads back as an empty list, not null.
            out.writeInt(this.promotionTypes!!.size)
            for (value in this.promotionTypes!!) {
                out.writeString(value.name)
            }
        }
    }


    /**
     * Rebuilds the object by reading the stream in writeToParcel's order; each flag int is read
     * first and decides whether a value follows.
     */
    class ParcelCreator : Parcelable.Creator<RegisteredPromotion> {
        override fun createFromParcel(parcel: Parcel): RegisteredPromotion {
            // id is written without a flag and is non-null in the constructor, so a null here
            // throws.
            val id = parcel.readString()!!
            val crmId = if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt())
            var active: Boolean? = null
            if (parcel.readInt() != 0) {
                // Reads the flag, then the value int, where any nonzero value means true.
                active = java.lang.Boolean.valueOf(parcel.readInt() != 0)
            }
            // valueOf throws IllegalArgumentException if the name has no matching constant.
            val category = if (parcel.readInt() == 0) null else RegisteredPromotionCategory.valueOf(parcel.readString()!!)
            val description = parcel.readString()
            val discount = if (parcel.readInt() == 0) null else java.lang.Float.valueOf(parcel.readFloat())
            val discountType = if (parcel.readInt() == 0) null else PromotionDiscountType.valueOf(
                 parcel.readString()!!)
            // The pictures creator must consume exactly what pictures wrote, or the points flag is
            // read from the wrong position.
            val pictures = if (parcel.readInt() == 0) null else  PromotionPictures.CREATOR.createFromParcel(parcel)
            val points = if (parcel.readInt() == 0)  null else  Integer.valueOf(parcel.readInt())
            val productCategory = if (parcel.readInt() == 0) null else ProductCategory.valueOf(parcel.readString()!!)
            val promotionValidFrom = NullableInstantParceler.read(parcel)
            val promotionValidTo = NullableInstantParceler.read(parcel)
            val topProductLabel = parcel.readString()
            val validFrom = NullableInstantParceler.read(parcel)
            val validTo = NullableInstantParceler.read(parcel)
            val hexColor = parcel.readString()
            val buttonDesign = if (parcel.readInt() == 0) null else ButtonDesign.valueOf(parcel.readString()!!)
            val promotionTypes: ArrayList<RegisteredPromotionType>?
            if (parcel.readInt() == 0) {
                promotionTypes = null
            } else {
                val size = parcel.readInt()
                // Presized from the written count; the loop then reads that many names.
                promotionTypes = ArrayList(size)

                for (i in 0 until size) {
                    promotionTypes.add(RegisteredPromotionType.valueOf(parcel.readString()!!))
                }
            }
            // Arguments follow the constructor's parameter order, which differs from the parcel
            // order only in naming, not in position.
            return RegisteredPromotion(id,
               crmId,
               active,
               category,
               description,
               discount,
               discountType,
               pictures,
               points,
               productCategory,
               promotionValidFrom,
               promotionValidTo,
               topProductLabel,
               validFrom,
               validTo,
               hexColor,
               buttonDesign, promotionTypes)
        }

        override fun newArray(size: Int): Array<RegisteredPromotion?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android finds by that name when
         * unparcelling this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RegisteredPromotion> = ParcelCreator()
        /**
         * These column names differ from the JSON keys, for example crm_id against crmId, so the
         * two sets must not be mixed up.
         */
        const val TABLE_NAME = "registered_promotions"

        const val C_ID = "id"
        const val C_CRM_ID = "crm_id"
        const val C_ACTIVE = "active"
        const val C_CATEGORY = "category"
        const val C_DESCRIPTION = "description"
        const val C_HEX_COLOR = "hex_color"
        const val C_DISCOUNT = "discount"
        const val C_PROMOTION_TYPE = "promo_type"
        const val C_DISCOUNT_TYPE = "discount_type"
        const val C_PRODUCT_CATEGORY = "product_category"
        const val C_PROMOTION_VALID_FROM = "promotion_valid_from"
        const val C_PROMOTION_VALID_TO = "promotion_valid_to"
        const val C_POINTS = "points"
        const val C_TOP_PRODUCT_LABEL = "top_product_label"
        const val C_VALID_TO = "valid_to"
        const val C_VALID_FROM = "valid_from"
        const val C_BUTTON_DESIGN = "button_design"

    }
}
