/*
 * Serializable enum with one constant, SAME_AS_DELIVERY_ADDRESS, encoded by its name.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model

import kotlinx.serialization.Serializable

@Serializable
enum class AddressItemId {
	SAME_AS_DELIVERY_ADDRESS
}
