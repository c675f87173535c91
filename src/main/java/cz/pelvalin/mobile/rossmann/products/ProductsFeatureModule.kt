/*
 * Registers product-search dependencies in Koin inside the ProductsSearchFragment scope, so they
 * resolve only through that fragment's scope. Factories build a new object on each request, while
 * the two repositories are kept once per scope.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.search.domain.SearchFulltextForCurrentStore
import cz.pelvalin.mobile.rossmann.products.search.presentation.ProductSearchViewModel
import cz.pelvalin.mobile.rossmann.products.search.presentation.ProductsSearchFragment
import org.koin.dsl.module
import productsearch.ClearSearchHistory
import productsearch.GetSearchHistory
import productsearch.GetSearchSuggestions
import productsearch.GetTrendingProducts
import productsearch.ParseSearchQuery
import productsearch.ProductSearchRoutes
import productsearch.RemoveSearchQuery
import productsearch.SaveSearchQuery
import productsearch.SearchProductsUseCase
import productsearchdata.FulltextSearchRepository
import productsearchdata.SearchHistoryRepository

/**
 * Koin definitions for product search, scoped to [ProductsSearchFragment].
 */
internal val search = module {
    scope<ProductsSearchFragment> {
        // Passing it hands the caller's injection parameters holder to the constructor, so the
        // fragment must supply any parameters the view model needs when requesting it.
        factory { ProductSearchViewModel(get(), it) }

        factory { GetSearchSuggestions(get(), it) }
        factory { ParseSearchQuery(it) }
        factory { SearchProductsUseCase(get()) }
        factory { GetSearchHistory(get(), it) }
        factory { SearchFulltextForCurrentStore(get()) }
        factory { SaveSearchQuery(get(), it) }
        factory { ClearSearchHistory(get(), it) }
        factory { RemoveSearchQuery(get(), it) }
        factory { ProductSearchRoutes() }
        factory { GetTrendingProducts(get()) }

        // With scoped, every get() inside one fragment scope returns the same repository, and Koin
        // drops it when that scope closes.
        scoped { FulltextSearchRepository(get()) }
        scoped { SearchHistoryRepository(get(), get()) }
    }
}
