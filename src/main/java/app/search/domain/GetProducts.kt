/*
 * execute simply returns the repository's fetchMoreProducts result.
 */
package app.search.domain

import app.repository.CatalogRepository

class GetProducts(private val repository: CatalogRepository) {
    suspend fun execute() = repository.fetchMoreProducts()
}
