/*
 * Converts a category DTO into the app Category, splitting the filter's product results between
 * the category and its children and deriving filter and pagination settings.
 */
package app.product.mapping

import app.filtering.toFilterDescription
import app.filtering.toFilterResult
import app.listing.PaginationParameters
import app.product3.Category
import cz.pelvalin.mobile.rossmann.shopapi.prod.CategoryDTO
import filter.AppliedFilterParameters

fun CategoryDTO.toCategory(): Category {
    val products = filter?.products?.result?.map { it.toProduct() } ?: emptyList()
    // Each child category keeps only the products whose categoryErpIds include the child's erpId,
    // so a product tagged with two children's ids shows under both.
    val subcategories = children?.map {
        it.toCategory().copy(products = products.filter { product ->
            product.categoryErpIds?.contains(it.erpId) == true
        })
    }
    val filterDescription = filter?.description?.toFilterDescription()
    val appliedFilterParameters = filter?.parameters?.toFilterResult(filterDescription) ?: AppliedFilterParameters()
    val imageUrl = attachments?.firstOrNull()?.url
    // Only products with null or empty categoryErpIds stay on this category itself.
    val productsWithoutCategory = products.filter { it.categoryErpIds.isNullOrEmpty() }
    // Pagination continuation wins over the properties fallback.
    val continuationString: String? = filter?.parameters?.pagination?.continuation ?: properties?.getString("continuation")
    val paginationParameters = PaginationParameters(
        filter?.parameters?.pagination?.limit,
        filter?.parameters?.pagination?.offset,
        continuationString
    )

    val tags = tags

    return Category(
        id, erpId, subcategories, title, imageUrl, productsWithoutCategory,
        filterDescription, appliedFilterParameters, paginationParameters,
        groupingIds, hasChild = tags.contains("HAS_CHILD")
    )
}
