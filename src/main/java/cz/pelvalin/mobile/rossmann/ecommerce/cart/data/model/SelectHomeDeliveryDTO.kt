/*
 * Request body for choosing home delivery, carrying the selected delivery service, delivery and
 * billing addresses, agreements, contacts and a user comment.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import com.google.gson.annotations.SerializedName
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model.Agreement
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model.Contacts
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model.UserAddress
import kotlinx.serialization.Serializable

@Serializable
data class SelectHomeDeliveryDTO(
    @field:SerializedName("selectedDeliveries") private var selectedDeliveries: List<SelectedDeliveryDTO>? = null,
    @field:SerializedName("deliveryAddress") private var deliveryAddress: UserAddress? = null,
    @field:SerializedName("billingAddress") private var billingAddress: UserAddress? = null,
    @field:SerializedName("agreements") private var agreements: List<Agreement>? = null,
    @field:SerializedName("contacts") private var contacts: Contacts? = null,
    @field:SerializedName("userComment") private var userComment: String? = null,
)
