/*
 * Gson-mapped carousel promotion carrying brand and product line, prices, a numeric discount with
 * its type, pictures, category, a label, usage text and a validity window. Every field is nullable
 * with a null default, so partial JSON still yields an object.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Instant

/**
 * Prices arrive as strings, while discount is a Float. The JSON key clubPriceNot feeds
 * clubPriceNote, so the annotation, not the property name, must match the server. validFrom and
 * validTo parse into kotlinx.datetime Instant values.
 */
data class CarouselPromotion(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("crmId")
        val crmId: Int? = null,
        @SerializedName("brand")
        val brand: String? = null,
        @SerializedName("productLine")
        val productLine: String? = null,
        @SerializedName("oldPrice")
        val oldPrice: String? = null,
        @SerializedName("oldPriceFlag")
        val oldPriceFlag: String? = null,
        @SerializedName("clubPrice")
        val clubPrice: String? = null,
        @SerializedName("clubPriceNot")
        val clubPriceNote: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("discount")
        val discount: Float? = null,
        @SerializedName("discountType")
        val discountType: PromotionDiscountType? = null,
        @SerializedName("pictures")
        val pictures: PromotionPictures? = null,
        @SerializedName("productCategory")
        val productCategory: ProductCategory? = null,
        @SerializedName("topProductLabel")
        val topProductLabel: String? = null,
        @SerializedName("usageDescription")
        val usageDescription: String? = null,
        @SerializedName("validFrom")
        val validFrom: Instant? = null,
        @SerializedName("validTo")
        val validTo: Instant? = null,
        @SerializedName("usage")
        val usage: PromotionUsage? = null
)
