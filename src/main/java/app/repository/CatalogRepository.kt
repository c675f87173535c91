/*
 * Declares access to the catalog. Three paged fetches return partial lists of producers,
 * categories and products. A filtered full-text search takes a query, a whole-catalog flag, filter
 * parameters and an optional store. A flow emits the search results.
 */
package app.repository

import app.product3.Product
import app.product3.ProductCategory2
import app.search.domain.FulltextSearchResult
import app.search.domain.Producer
import app.util.AsyncResult
import app.util.PartialList
import filter.FilterParameters
import kotlinx.coroutines.flow.Flow

interface CatalogRepository {
    suspend fun fetchMoreProducers(): AsyncResult<PartialList<Producer>>

    suspend fun fetchMoreCategories(): AsyncResult<PartialList<ProductCategory2>>

    suspend fun fetchMoreProducts(): AsyncResult<PartialList<Product>>

    /**
     * The only fetch that takes input; filterParameters and storeId may be null.
     */
    suspend fun fetchFiltered(query: String, wholeCatalogSearch: Boolean, filterParameters: FilterParameters, storeId: String?): AsyncResult<FulltextSearchResult>

    val itemsFlow: Flow<FulltextSearchResult>
}
