/*
 * Pairs a description text with its type. Equality uses both fields, and the hash is the type's
 * hash times 31 plus the text's hash.
 */
package app.product3

import cz.pelvalin.mobile.rossmann.products.model.ProductDescriptionType

data class ProductDescription(
    val type: ProductDescriptionType,
    val description: String,
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProductDescription) return false

        if (type != other.type) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode() * 31 + description.hashCode()
    }
}
