/*
 * Serializable request body listing item quantity changes under the JSON key "updatedQuantities".
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateProductsDTO(
	@SerialName("updatedQuantities")
	val updatedProducts: List<UpdatedProductsDTO>
) {
	/**
	 * Builds a body holding exactly one item's update.
	 */
	constructor(productId: String, quantity: Int) : this(
		updatedProducts = listOf(
			UpdatedProductsDTO(productId, quantity)
		)
	)
}
