/*
 * Serializable payload holding the list of product entries, each an id and a quantity, to insert.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InsertProductsDTO(val insertedProducts: List<InsertedProductsDTO>) {

    /**
     * Builds a one-entry list for a single product id, with quantity fixed at 1.
     */
    constructor(productId: String): this(listOf(InsertedProductsDTO(productId = productId, quantity = 1)))
}
