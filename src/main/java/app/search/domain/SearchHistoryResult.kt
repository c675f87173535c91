/*
 * Every list defaults to empty, so SearchHistoryResult() is a valid state with nothing in it.
 */
package app.search.domain

import app.product3.ProductCategory2

data class SearchHistoryResult(
    val searchHistory: List<String> = emptyList(),
    val recommendedCategories: List<ProductCategory2> = emptyList(),
    val recommendedProducers: List<Producer> = emptyList()
)
