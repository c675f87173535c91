/*
 * Describes an order's properties for kotlinx.serialization; every field is nullable and defaults
 * to null, so JSON missing any key still decodes.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

/**
 * Three properties read JSON keys different from their names via SerialName, and deliveredTime
 * decodes through kotlinx.datetime's Instant serializer, which expects an ISO-8601 string.
 */
@Serializable
data class OrderPropertiesDTO(
    @SerialName("orderCartId") val cartId: String? = null,
    @SerialName("orderCartAccessToken") val cartAuthToken: String? = null,
    val earnedPoints: Int? = null,
    val totalDiscounts: Float? = null,
    val locErpState: String? = null,
    val handoverPin: String? = null,
    @SerialName("deliveredTS") val deliveredTime: Instant? = null,
    val itemsQuantity: Int? = null,
    val redeemedPoints: Int? = null,
    val trackUrls: List<String>? = null,
)
