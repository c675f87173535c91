/*
 * Serializable product availability data: stock quantity, delivery time and nested dispatch
 * timings, each nullable and defaulting to null, so keys missing from the input still decode.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

@Serializable
data class AvailabilityDTO(
    val availQuantity: Int? = null,
    val deliveryTime : String? = null,
    val availParams: AvailabilityParams? = null

) {
    @Serializable
    data class AvailabilityParams(
        val dispatchTime : String? = null,
        val firstPieceDeliveryTime : String? = null,
        val firstPieceDispatchTime : String? = null,

    )
}
