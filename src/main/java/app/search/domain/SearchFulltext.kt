package app.search.domain

import app.repository.CatalogRepository
import filter.FilterParameters

class SearchFulltext(private val repository: CatalogRepository) {
    /**
     * Every argument except wholeCatalogSearch may be null and is passed through unchanged.
     */
    suspend fun execute(
        text: String,
        wholeCatalogSearch: Boolean,
        filter: FilterParameters,
        storeId: String?
    ) = repository.fetchFiltered(text, wholeCatalogSearch, filter, storeId)
}
