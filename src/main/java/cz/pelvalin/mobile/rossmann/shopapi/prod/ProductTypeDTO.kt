/*
 * Serializable enum that tells service products from physical ones, encoded by constant name.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

@Serializable
internal enum class ProductTypeDTO {
    SERVICE, PHYSICAL
}
