/*
 * Immutable model of one catalogue category page: its subcategories, one page of products, the
 * filter description with the filters applied, and the pagination state.
 */
package app.product3

import app.listing.PaginationParameters
import filter.AppliedFilterParameters
import filter.FilterDescription

data class Category(
    val id: String,
    val erpId: String,
    val subcategories: List<Category>?,
    val name: String,
    val imageUrl: String?,
    val products: List<Product>,
    val filters: FilterDescription?,
    val appliedFilterParameters: AppliedFilterParameters,
    val pagination: PaginationParameters,
    val groupingIds: List<String>,
    val hasChild: Boolean,
) {
    companion object
}
