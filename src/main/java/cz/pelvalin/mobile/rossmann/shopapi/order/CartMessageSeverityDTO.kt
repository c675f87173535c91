/*
 * Three serializable severity levels for a cart message, encoded by constant name.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
enum class CartMessageSeverityDTO {
    INFO,
    WARNING,
    ERROR,
}
