/*
 * Holds a cart's optional delivery address, billing address and contacts, all null by default.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import com.google.gson.annotations.SerializedName
import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import kotlinx.serialization.Serializable

/**
 * The properties are private, so outside code reaches them only through serialization or the
 * generated members.
 */
@Serializable
data class CartClientDataDTO(
    @SerializedName("deliveryAddress")
    private var deliveryAddress: FullAddressDTO? = null,
    @SerializedName("billingAddress")
    private var billingAddress: FullAddressDTO? = null,
    @SerializedName("contacts")
    private var contacts: Contacts? = null
)
