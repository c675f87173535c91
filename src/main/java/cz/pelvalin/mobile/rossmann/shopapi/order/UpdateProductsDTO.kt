/*
 * Request body that carries cart item quantity changes, serialized under the JSON key
 * updatedQuantities.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateProductsDTO(
    @SerialName("updatedQuantities")
    val updatedProducts: List<UpdatedProductsDTO>
) {
    /**
     * Wraps a single product's new quantity in a one-element list.
     */
    constructor(productId: String, quantity: Int) : this(
        listOf(UpdatedProductsDTO(productId, quantity))
    )
}
