/*
 * One item's new quantity, with the product id serialized under the key itemId.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatedProductsDTO(
    @SerialName("itemId")
    val productId: String,
    val quantity: Int
)
