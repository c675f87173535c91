/*
 * Loads the homepage summary and enriches each of its modules before returning it. Category
 * modules given as ERP ids are resolved into last-level categories. Product modules become either
 * a refreshed category pager or a product list fetched by ids, and product modules with an empty
 * or unhandled source are dropped. The transformed module list is attached whether the summary
 * comes back as success, failure or error, so partial data is kept when a fetch fails. A trace
 * wraps the whole call and is ended in a finally block.
 */
package cz.pelvalin.flow.rossmann.homepage.domain

import app.home.Categories
import app.home.CategoriesSource
import app.home.HomepageData
import app.home.HomepageItem
import app.home.Products
import app.product2.ProductsByIdsUseCase
import app.product2.StoreCatalogSearchUseCase
import app.product2.WholeCatalogSearchUseCase
import app.rating.RatingRemoteSource
import trace.TraceOptions
import app.tracing.TraceRouter
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.products.domain.GetCategories
import cz.pelvalin.mobile.rossmann.products.model.CategoryPager

class GetHomepageDataUseCase(
    private val homepageRepository: RatingRemoteSource,
    private val getProducts: ProductsByIdsUseCase,
    private val getCategories: GetCategories,
    private val loadCategoryByErpId: WholeCatalogSearchUseCase,
    private val loadCategoryNextPageByErpId: StoreCatalogSearchUseCase,
) {

    private fun createCategoryPager(categoryErpId: String) = CategoryPager(
        categoryErpId = categoryErpId,
        loadCategoryByErpId = loadCategoryByErpId,
        loadCategoryNextPageByErpId = loadCategoryNextPageByErpId
    )

    private suspend fun processCategories(categories: Categories): HomepageItem {
        return when (val categoriesSource = categories.data) {
            is CategoriesSource.CategoryIds -> {
                // The id list is swapped for the resolved categories, so the returned module
                // carries categories rather than ids.
                val lastLevelCategories = getCategories(categoriesSource.erpIds)
                categories.copy(data = CategoriesSource.Categories(lastLevelCategories))
            }

            is CategoriesSource.Categories -> categories
        }
    }

    // Returns null when the section has nothing to show, so it gets dropped from the homepage.
    private suspend fun processProducts(products: Products): HomepageItem? = when (val productSource = products.data) {
        is Products.ProductsSource.CategoryId -> {
            val pager = createCategoryPager(categoryErpId = productSource.categoryErpId)
            // The pager is refreshed before it is placed in the module.
            pager.refresh()
            products.copy(
                data = Products.ProductsSource.PagedCategoryProducts(pager)
            )
        }

        is Products.ProductsSource.ProductIds -> {
            // A null value counts as an empty list, so a lookup with no products removes the
            // section.
            val resultList = getProducts.fetchProductsByIds(productSource.erpIds).value ?: emptyList()
            if (resultList.isEmpty()) null else {
                products.copy(data = Products.ProductsSource.Products(resultList))
            }
        }

        else -> null
    }

    suspend operator fun invoke(): AsyncResult<HomepageData> {
        // The trace covers the summary fetch and all the per-module loading, and ends after
        // the result is built or when loading stops early.
        val traceSession = TraceRouter.startTrace(TraceOptions.defaults())
        try {
        val asyncHomepageData = homepageRepository.fetchSummary()

        // A result without a value gives an empty module list, so no per-module loading happens.
        val rawModules = asyncHomepageData.value?.modules.orEmpty()

        // mapNotNull drops products modules that come back null, and any other module type is kept
        // as it is.
        val transformedModules = rawModules.mapNotNull { module ->
            when (module) {
                is Products -> processProducts(module)
                is Categories -> processCategories(module)
                else -> module
            }
        }

        // Every branch attaches the same transformed modules, so only the status and its message
        // or throwable vary.
        return when (asyncHomepageData) {
            is AsyncResult.Success -> {
                val homepageData = asyncHomepageData.unwrap()
                AsyncResult.success(
                    value = homepageData.copy(
                        modules = transformedModules
                    )
                )
            }

            is AsyncResult.Failure -> AsyncResult.failure(
                message = asyncHomepageData.message,
                value = asyncHomepageData.unwrap()?.copy(
                    modules = transformedModules
                )
            )

            is AsyncResult.Error -> AsyncResult.error(
                throwable = asyncHomepageData.throwable,
                value = asyncHomepageData.unwrap()?.copy(
                    modules = transformedModules
                )
            )
        }
        } finally {
            TraceRouter.endTrace(traceSession)
        }
    }
}
