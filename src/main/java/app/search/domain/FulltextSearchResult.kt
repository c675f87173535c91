/*
 * One full-text search outcome as an immutable value, combining partial match lists, optional
 * filter state, recommendations, a product total and an overrun flag, as emitted by
 * ObserveFulltextResults.
 */
package app.search.domain

import app.product3.Product
import app.product3.ProductCategory2
import app.util.PartialList
import filter.AppliedFilterParameters
import filter.FilterDescription

data class FulltextSearchResult(
    val categories: PartialList<ProductCategory2>,
    val products: PartialList<Product>,
    val producers: PartialList<Producer>,
    val filter: FilterDescription?,
    val appliedFilterParameters: AppliedFilterParameters?,
    val recommendedCategories: List<ProductCategory2>,
    val recommendedProducts: List<Product>,
    val recommendedProducers: List<Producer>,
    val totalProducts: Long,
    val overrun: Boolean
)
