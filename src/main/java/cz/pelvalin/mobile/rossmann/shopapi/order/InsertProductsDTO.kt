/*
 * Serializable request body holding the product lines to insert.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class InsertProductsDTO(
  val insertedProducts: List<InsertedProductsDTO>,
) {
  /**
   * Single-product shortcut: one line with quantity 1.
   */
  constructor(productId: String) : this(listOf(InsertedProductsDTO(productId, 1)))
}
