package cz.pelvalin.mobile.rossmann.shopapi.order

import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import hb.c_2
import kotlinx.serialization.Serializable

/**
 * Every section is nullable with a null default, so a payload lacking any part still decodes;
 * callers must handle absent addresses.
 */
@Serializable
data class DeliveryAddressDTO(
    @c_2("deliveryAddress") val deliveryAddress: FullAddressDTO? = null,
    @c_2("billingAddress") val billingAddress: FullAddressDTO? = null,
    @c_2("agreements") val agreements: List<Agreement>? = null,
    @c_2("contacts") val contacts: Contacts? = null,
    @c_2("userComment") val userComment: String? = null
)
