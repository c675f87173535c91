package category

import api.CatalogApi
import app.filtering.FilterParametersBuilder
import app.product.mapping.toCategory
import app.product3.Category
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.shopapi.prod.CategoryDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO
import filter.FilterParameters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import model.Breadcrumb

/** The category's loaded pages with its path from the root; the grid's screen state is made from it. */
class CategoryPage(val category: Category, val path: List<Breadcrumb>) {
    fun filterParameters(): FilterParameters = category.appliedFilterParameters
    fun title(): String = category.name
}

/**
 * The products of one category, page after page: a refresh loads the first page with the given
 * filters (and the category path from the tree), the next page continues where the last ended.
 */
class ProductCategoryPages(private val erpId: String, private val catalogApi: CatalogApi) {
    val state = MutableStateFlow<CategoryPage?>(null)
    private var store: String? = null

    suspend fun refresh(filter: FilterParameters, store: String?): AsyncResult<Category> {
        this.store = store
        val params = FilterParametersBuilder(PaginationParametersDTO(), filter.sorting, null, FilterParametersDTO.FilteringOptions.DEFAULT)
            .setParameters(filter.parameters).build()
        val result = catalogApi.fetchCategory(erpId, params, store)
        if (result is AsyncResult.Success) {
            val category = result.value.toCategory()
            val tree = (catalogApi.getCategoriesTree(store) as? AsyncResult.Success)?.value.orEmpty()
            val path = pathTo(category.erpId, tree)
            state.value = CategoryPage(category, listOf(Breadcrumb(ROOT, "")) + path)
        }
        return result.map { it.toCategory() }
    }

    suspend fun loadNext(): AsyncResult<Category> {
        val page = state.value ?: return AsyncResult.failure("NEXT_PAGE_ERROR")
        // The last page is loaded: nothing more to ask for.
        val next = page.category.pagination.continuation ?: return AsyncResult.success(page.category)
        val applied = page.category.appliedFilterParameters
        val params = FilterParametersBuilder(PaginationParametersDTO(null, null, next), applied.sorting, null, FilterParametersDTO.FilteringOptions.DEFAULT)
            .setParameters(applied.parameters).build()
        val result = catalogApi.fetchCategory(erpId, params, store).map { it.toCategory() }
        if (result is AsyncResult.Success) {
            val loaded = state.value ?: page
            state.value = CategoryPage(
                loaded.category.copy(products = loaded.category.products + result.value.products, pagination = result.value.pagination),
                loaded.path,
            )
        }
        return result
    }

    /** The path from the top category down to [id] in the flat tree (each node names its parent in groupingIds). */
    private fun pathTo(id: String, tree: List<CategoryDTO>): List<Breadcrumb> {
        val byId = tree.associateBy { it.id }
        return generateSequence(tree.firstOrNull { it.erpId == id }) { node -> node.groupingIds.firstOrNull()?.let(byId::get) }
            .filter { it.erpId != ROOT }.map { Breadcrumb(it.erpId, it.title) }.toList().reversed()
    }

    private fun <T, R> AsyncResult<T>.map(f: (T) -> R): AsyncResult<R> = when (this) {
        is AsyncResult.Success -> AsyncResult.success(f(value))
        is AsyncResult.Failure -> AsyncResult.failure(message, value?.let(f))
        is AsyncResult.Error -> AsyncResult.error(throwable, value?.let(f))
    }

    companion object {
        const val ROOT = "X+ROOT"
    }
}

class ObserveProductCategory(private val pages: ProductCategoryPages) {
    fun observe(): Flow<CategoryPage?> = pages.state
}

class RefreshProductCategory(private val pages: ProductCategoryPages) {
    suspend fun invoke(filter: FilterParameters, store: String?): AsyncResult<Category> = pages.refresh(filter, store)
}

class LoadNextCategoryPage(private val pages: ProductCategoryPages) {
    suspend fun invoke(): AsyncResult<Category> = pages.loadNext()
}
