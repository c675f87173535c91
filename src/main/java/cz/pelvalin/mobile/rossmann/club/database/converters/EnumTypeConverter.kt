/*
 * Maps several enums to single text columns for Room and back. GenderEnum, ButtonDesign and
 * ClientSegments are stored by name. The promotion category, discount type and product category
 * are stored by their value field. Segment lists are joined with "|".
 */
package cz.pelvalin.mobile.rossmann.club.database.converters

import androidx.room.TypeConverter
import cz.pelvalin.mobile.rossmann.club.models.ButtonDesign
import cz.pelvalin.mobile.rossmann.club.models.Client.ClientSegments
import cz.pelvalin.mobile.rossmann.club.models.GenderEnum
import cz.pelvalin.mobile.rossmann.club.models.ProductCategory
import cz.pelvalin.mobile.rossmann.club.models.PromotionDiscountType
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionCategory

class EnumTypeConverter {

    companion object

    @TypeConverter
    fun fromGender(gender: GenderEnum?) = gender?.name

    @TypeConverter
    fun fromButtonDesign(btnDesign: ButtonDesign?) = btnDesign?.name

    @TypeConverter
    fun fromClientSegment(clientSegment: ClientSegments?) = clientSegment?.name

    @TypeConverter
    fun fromClientSegmentList(clientSegments: List<ClientSegments>?): String? {
        return clientSegments?.joinToString("|") {
            fromClientSegment(it) ?: ""
        }
    }

    @TypeConverter
    fun fromPromotionCategory(category: RegisteredPromotionCategory?) = category?.value

    @TypeConverter
    fun fromDiscountType(type: PromotionDiscountType?) = type?.value

    @TypeConverter
    fun fromProductCategory(category: ProductCategory?) = category?.value

    /**
     * valueOf throws IllegalArgumentException when a stored name matches no constant, unlike the
     * firstOrNull lookups below, which yield null.
     */
    @TypeConverter
    fun toGender(gender: String?) = gender?.let { GenderEnum.valueOf(it) }

    @TypeConverter
    fun toButtonDesign(btnDesign: String?) = btnDesign?.let { ButtonDesign.valueOf(it) }

    // Unknown segment names are skipped.
    @TypeConverter
    fun toClientSegmentList(clientSegments: String?): List<ClientSegments>? {
        // An empty string splits into one empty piece that matches no segment, so it reads back as
        // an empty list, the same as a stored empty list.
        return clientSegments?.split("|")?.mapNotNull { toClientSegment(it) }?.toList()
    }

    @TypeConverter
    fun toClientSegment(clientSegment: String?) = ClientSegments.values()
        .firstOrNull { it.name == clientSegment }

    /**
     * The lookup compares the stored text with each constant's value, matching how
     * fromPromotionCategory wrote it; a null or unmatched string gives null.
     */
    @TypeConverter
    fun toPromotionCategory(promotionCategory: String?) = RegisteredPromotionCategory.values()
        .firstOrNull { it.value == promotionCategory }

    @TypeConverter
    fun toDiscountType(discountType: String?) = PromotionDiscountType.values()
        .firstOrNull { it.value == discountType }

    @TypeConverter
    fun toProductCategory(productCategory: String?) = ProductCategory.values()
        .firstOrNull { it.value == productCategory }
}
