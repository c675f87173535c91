/*
 * Loads one catalog category by its ERP id and pages through its products, keeping the combined
 * result in a state flow. refresh fetches the whole category and replaces the held value.
 * loadNextPage follows the pagination continuation and merges each successful page into it. A
 * loading flag is raised around each fetch, and failed results are returned without changing the
 * held category.
 */
package cz.pelvalin.mobile.rossmann.products.model

import app.product.mapping.merge
import app.product2.StoreCatalogSearchUseCase
import app.product2.WholeCatalogSearchUseCase
import app.product3.Category
import app.util.AsyncResult
import kotlinx.coroutines.flow.MutableStateFlow

class CategoryPager(
    val categoryErpId: String,
    private val loadCategoryByErpId: WholeCatalogSearchUseCase,
    private val loadCategoryNextPageByErpId: StoreCatalogSearchUseCase
) {

    val category: MutableStateFlow<Category?> = MutableStateFlow(null)

    private val loading = MutableStateFlow(false)

    val isLoading: Boolean
        get() = loading.value

    /**
     * True only while the held category carries a continuation token; a null category gives false.
     */
    val hasNextPage: Boolean
        get() = category.value?.pagination?.continuation != null

    suspend fun loadNextPage(
        block: (suspend () -> Unit) = {}
    ): AsyncResult<Category>? {
        // Returns null without loading when no category is held yet or the last page had no
        // continuation, so refresh must succeed first.
        val continuation = category.value?.pagination?.continuation ?: return null
        loading.value = true
        // The caller's hook runs after the loading flag is set but before the fetch starts.
        block()
        val result = loadCategoryNextPageByErpId.fetchProduct(categoryErpId, continuation)
        when (result) {
            is AsyncResult.Success -> category.value = category.value?.merge(result.value)
            else -> {

            }
        }
        loading.value = false
        return result
    }

    suspend fun refresh(): AsyncResult<Category> {
        loading.value = true
        val result = loadCategoryByErpId.fetchProduct(categoryErpId)
        when (result) {
            is AsyncResult.Success -> category.value = result.value
            else -> {

            }
        }
        loading.value = false
        return result
    }
}
