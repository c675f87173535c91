/*
 * One item's new quantity; productId is serialized as "itemId", while quantity keeps its own name.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatedProductsDTO(
	@SerialName("itemId")
	val productId: String,
	val quantity: Int
)
