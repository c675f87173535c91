/*
 * Serializable entry pairing a product id with its quantity, used in InsertProductsDTO's list.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InsertedProductsDTO(val productId: String, val quantity: Int)
