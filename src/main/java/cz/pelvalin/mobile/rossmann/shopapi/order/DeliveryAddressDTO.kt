/*
 * Holds an order's delivery and billing addresses, agreements, contacts and user comment for JSON
 * serialization under explicit key names.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when any key is absent.
 */
@Serializable
data class DeliveryAddressDTO(
    @SerialName("deliveryAddress") val deliveryAddress: FullAddressDTO? = null,
    @SerialName("billingAddress") val billingAddress: FullAddressDTO? = null,
    @SerialName("agreements") val agreements: List<Agreement>? = null,
    @SerialName("contacts") val contacts: Contacts? = null,
    @SerialName("userComment") val userComment: String? = null
)
