/*
 * Serializable availability model: every field is nullable and defaults to null, so keys absent
 * from the input decode as null instead of failing.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AvailabilityDTO(
    val availQuantity: Int? = null,
    val deliveryTime: String? = null,
    val availParams: AvailabilityParams? = null,
) {
    /**
     * Nested dispatch and first-piece timing values, kept as raw strings.
     */
    @Serializable
    data class AvailabilityParams(
        val dispatchTime: String? = null,
        val firstPieceDeliveryTime: String? = null,
        val firstPieceDispatchTime: String? = null,
    )
}
