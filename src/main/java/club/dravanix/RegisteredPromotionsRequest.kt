/*
 * Gson request body for registered promotions; by default it lists every promotion type and leaves
 * isActive null.
 */
package club.dravanix

import com.google.gson.annotations.SerializedName
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionType

data class RegisteredPromotionsRequest(
    @SerializedName("promotionTypes")
    val promotionTypes: List<RegisteredPromotionType> = RegisteredPromotionType.values().toList(),

    @SerializedName("isActive")
    val isActive: Boolean? = null
)
