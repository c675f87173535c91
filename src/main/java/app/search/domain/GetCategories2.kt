/*
 * execute simply returns the repository's fetchMoreCategories result.
 */
package app.search.domain

import app.repository.CatalogRepository

class GetCategories2(private val repository: CatalogRepository) {
    suspend fun execute() = repository.fetchMoreCategories()
}
