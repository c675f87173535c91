package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

/**
 * Data class that represents deactivate promotion response.
 *
 * @property points points contained by response
 * @property promotion promotion contained by response
 */
data class DeactivatePromotionResponse (
    /** Points contained by response */
    @SerializedName("points")
    val points: Points,
    /** Promotion contained by response */
    @SerializedName("promotion")
    val promotion: RegisteredPromotion?
)
