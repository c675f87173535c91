/*
 * Decodes a product category whose fields all default to empty strings, then maps it to the domain
 * ProductCategory.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import domain.ProductCategory
import kotlinx.serialization.Serializable

@Serializable
data class ProductCategoryDTO(
    val id: String = "",
    val erpId: String = "",
    val title: String = ""
) {
    /**
     * Copies each field one-to-one, so absent input fields reach the domain as empty strings.
     */
    fun toCategory(): ProductCategory {
        return ProductCategory(
            id = id,
            erpId = erpId,
            title = title
        )
    }
}
