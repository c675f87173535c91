package app.search.domain

import app.repository.CatalogRepository
import fo.a_2

class ObserveFulltextResults(private val repository: CatalogRepository) {
    /**
     * The getter reads repository.itemsFlow on every access, not once.
     */
    val results: a_2<FulltextSearchResult> get() = repository.itemsFlow
}
