/*
 * Describes one category as a serializable tree node, nesting further categories recursively
 * through children.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoryDTO(
    val id: String,
    val erpId: String,
    val tags: List<String> = emptyList(),
    val title: String,
    val description: String? = null,
    val children: List<CategoryDTO>? = null,
    val filter: ProductsFilterDTO? = null,
    val properties: CategoryPropertiesDTO? = null,
    val groupingIds: List<String> = emptyList()
)
