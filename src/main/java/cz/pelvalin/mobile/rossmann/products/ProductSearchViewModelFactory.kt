/*
 * Assembles the ProductSearchViewModel from fourteen collaborators resolved from the Koin scope.
 * These are four cart and delivery use cases from the orders domain, a CartItemLookup, and the
 * catalog, fulltext search and search-history use cases built by the sibling factories. Every
 * dependency comes from scope.get, so each type needs a definition reachable from this scope, or
 * construction fails.
 */
package cz.pelvalin.mobile.rossmann.products

import app.checkout.CartItemLookup
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.search.domain.SearchFulltextForCurrentStore
import cz.pelvalin.mobile.rossmann.products.search.presentation.ProductSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.search.domain.ClearSearchHistory
import app.search.domain.GetCategories2
import app.search.domain.GetProducers
import app.search.domain.GetProducts
import app.search.domain.GetSearchHistory
import app.search.domain.ObserveFulltextResults
import app.search.domain.ObserveSearchHistory
import app.search.domain.SaveSearchTerm

internal object ProductSearchViewModelFactory {

    fun createProductSearchViewModel(scope: Scope, parameters: ParametersHolder): ProductSearchViewModel {
        // Kotlin evaluates these named arguments top to bottom, so the first unresolvable type in
        // this list is the one reported. Note that the getCategories slot takes GetCategories2,
        // and searchFulltextForCurrentStore is the store-bound wrapper rather than SearchFulltext
        // itself.
        return ProductSearchViewModel(
            observeSelectedDelivery = scope.get<ObserveSelectedDelivery>(),
            observePhysicalCartItems = scope.get<ObservePhysicalCartItems>(),
            insertProductsToCart = scope.get<InsertProductsToCart>(),
            updateProductQuantity = scope.get<UpdateProductQuantity>(),
            cartItemLookup = scope.get<CartItemLookup>(),
            getProducts = scope.get<GetProducts>(),
            getCategories = scope.get<GetCategories2>(),
            getProducers = scope.get<GetProducers>(),
            observeFulltextResults = scope.get<ObserveFulltextResults>(),
            searchFulltextForCurrentStore = scope.get<SearchFulltextForCurrentStore>(),
            observeSearchHistory = scope.get<ObserveSearchHistory>(),
            saveSearchTerm = scope.get<SaveSearchTerm>(),
            getSearchHistory = scope.get<GetSearchHistory>(),
            clearSearchHistory = scope.get<ClearSearchHistory>(),
        )
    }
}
