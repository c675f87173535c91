package app.search.domain

import app.repository.CatalogRepository
import kotlinx.coroutines.flow.StateFlow

class ObserveFulltextResults(private val repository: CatalogRepository) {
    /**
     * The getter reads repository.itemsFlow on every access, not once.
     */
    val results: StateFlow<FulltextSearchResult> get() = repository.itemsFlow
}
