package app.search.domain

import app.repository.CatalogRepository
import filter.FilterParameters

class SearchFulltext(private val repository: CatalogRepository) {
    /**
     * Every argument except loadProducts may be null and is passed through unchanged.
     */
    suspend fun execute(
        text: String,
        loadProducts: Boolean,
        filter: FilterParameters,
        sorting: String?
    ) = repository.fetchFiltered(text, loadProducts, filter, sorting)
}
