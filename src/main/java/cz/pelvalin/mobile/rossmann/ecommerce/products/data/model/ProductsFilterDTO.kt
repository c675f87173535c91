package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model.FilterDescriptionDTO
import kotlinx.serialization.Serializable

/**
 * Data transfer objects representing the API response for filtered products.
 *
 * [ProductsFilterDTO] is the top-level response object containing:
 * - [products]: page of [ProductDTO] items (ProductsResult)
 * - [description]: filter description
 * - [parameters]: filter parameters
 */
@Serializable
internal data class ProductsFilterDTO(
    val products: ProductsResult,
    val description: FilterDescriptionDTO,
    val parameters: FilterParametersDTO
) {
    /**
     * No field has a default, so kotlinx.serialization rejects a response missing result, offset
     * or totalSize rather than assuming an empty page.
     */
    @Serializable
    data class ProductsResult(
        val result: List<ProductDTO>,
        val offset: Int,
        val totalSize: Int
    )
}
