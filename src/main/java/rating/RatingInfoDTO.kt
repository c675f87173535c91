/*
 * Serializable rating summary; total rating and review count default to null when absent.
 */
package rating

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cz.pelvalin.flow.eef.client.review.RatingInfoDTO")
data class RatingInfoDTO(
    val totalRating: Int? = null,
    val reviewsCount: Int? = null
)
