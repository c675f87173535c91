/*
 * Serializable request body for choosing a delivery method; only fields must be given, and every
 * other property defaults to null when not set.
 */
package cz.pelvalin.mobile.rossmann.user.data

import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import kotlinx.serialization.Serializable

@Serializable
data class SetSelectedDeliveryMethodRequestBodyDTO(
    val fields: List<String>?,
    val storeIds: List<String>? = null,
    val serviceIds: List<String>? = null,
    val billingEmailHD: String? = null,
    val deliveryEmailHD: String? = null,
    val deliveryAddressHD: FullAddressDTO? = null,
    val billingAddressHD: FullAddressDTO? = null,
    val userCommentHD: String? = null,
) {
}
