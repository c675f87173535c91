/*
 * Serializable product line pairing a product id with its quantity.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class InsertedProductsDTO(
  val productId: String,
  val quantity: Int,
)
