/*
 * Declares the Koin module for the product search screen: a view model, its use cases and two
 * repositories, all resolved inside the scope bound to ProductsSearchFragment. Each get() is
 * resolved by type only when an instance is requested, so the order of definitions does not
 * matter.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.search.domain.SearchFulltextForCurrentStore
import cz.pelvalin.mobile.rossmann.products.search.presentation.ProductSearchViewModel
import cz.pelvalin.mobile.rossmann.products.search.presentation.ProductsSearchFragment
import org.koin.dsl.module
import app.repository.CatalogRepository
import app.repository.SyncRepository
import app.search.domain.ClearSearchHistory
import app.search.domain.GetCategories2
import app.search.domain.GetProducers
import app.search.domain.GetProducts
import app.search.domain.GetSearchHistory
import app.search.domain.ObserveFulltextResults
import app.search.domain.ObserveSearchHistory
import app.search.domain.SaveSearchTerm
import app.search.domain.SearchFulltext

val search = module {
    // All definitions live in the scope of the search fragment
    scope<ProductsSearchFragment> {
        // As a factory, each request builds a new view model, with each argument found by type in
        // this scope or, failing that, in the root scope.
        factory {
            ProductSearchViewModel(
                getProducts = get(),
                getCategories2 = get(),
                getProducers = get(),
                observeFulltext = get(),
                searchNewFulltext = get(),
                searchSuggestions = get(),
                saveSearchTerm = get(),
                clearSearchHistory = get(),
                getSearchHistory = get(),
                observeSearchHistory = get(),
            )
        }
        // Use cases are factories, so every injection gets a fresh instance.
        factory { GetProducts(get()) }
        factory { GetProducers(get()) }
        factory { GetCategories2(get()) }
        factory { ObserveFulltextResults(get()) }
        factory { SearchFulltextForCurrentStore(get(), get()) }
        factory { SearchFulltext(get()) }
        factory { SaveSearchTerm(get()) }
        factory { ClearSearchHistory(get()) }
        factory { GetSearchHistory(get()) }
        factory { ObserveSearchHistory(get()) }

        // Scoped definitions yield one instance per fragment scope, which every use case resolved
        // there shares until that scope closes.
        scoped { CatalogRepository(get(), get()) }
        scoped { SyncRepository(get(), get()) }
    }
}
