/*
 * Serializable enum whose only constant, SAME_AS_DELIVERY_ADDRESS, is encoded by its name.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
enum class AddressItemId {
    SAME_AS_DELIVERY_ADDRESS
}
