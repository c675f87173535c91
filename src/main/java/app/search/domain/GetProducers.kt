/*
 * execute simply returns the repository's fetchMoreProducers result.
 */
package app.search.domain

import app.repository.CatalogRepository

class GetProducers(private val repository: CatalogRepository) {
    suspend fun execute() = repository.fetchMoreProducers()
}
