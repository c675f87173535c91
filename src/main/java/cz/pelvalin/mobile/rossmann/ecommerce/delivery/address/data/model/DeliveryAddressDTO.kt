/*
 * Bundles delivery and billing addresses, agreements, contacts and a user comment into one
 * serializable object.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding omit any of these fields.
 */
@Serializable
data class DeliveryAddressDTO(
    val deliveryAddress: UserAddress? = null,
    val billingAddress: UserAddress? = null,
    val agreements: List<Agreement>? = null,
    val contacts: Contacts? = null,
    val userComment: String? = null,
)
