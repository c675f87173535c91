/*
 * Carries the request body for choosing home delivery: the chosen delivery services, delivery and
 * billing addresses, agreements, contacts and a user comment.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import com.google.gson.annotations.SerializedName
import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable var defaulting to null, so an empty instance can be built and then
 * filled in; the Gson keys match the property names.
 */
@Serializable
data class SelectHomeDeliveryDTO(
    @SerializedName("selectedDeliveries")
    var selectedDeliveries: List<SelectedDeliveryDTO>? = null,
    @SerializedName("deliveryAddress")
    var deliveryAddress: FullAddressDTO? = null,
    @SerializedName("billingAddress")
    var billingAddress: FullAddressDTO? = null,
    @SerializedName("agreements")
    var agreements: List<Agreement>? = null,
    @SerializedName("contacts")
    var contacts: Contacts? = null,
    @SerializedName("userComment")
    var userComment: String? = null,
)
