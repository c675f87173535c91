/*
 * Exposes the repository's itemsFlow, reading the property anew on each access.
 */
package app.search.domain

import app.repository.CatalogRepository
import kotlinx.coroutines.flow.Flow

class ObserveFulltextResults(private val repository: CatalogRepository) {
    val results: Flow<FulltextSearchResult> get() = repository.itemsFlow
}
