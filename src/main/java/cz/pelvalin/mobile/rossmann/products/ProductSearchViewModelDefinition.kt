/*
 * Assembles the product search view model for Koin from fourteen scope lookups. These cover
 * fulltext search for products, categories, brands and autocomplete, cart inserts and quantity
 * updates, the orders holder, the four search history use cases, and observers for cart items and
 * the selected delivery.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import cz.pelvalin.mobile.rossmann.products.search.presentation.ProductSearchViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

internal object ProductSearchViewModelDefinition : Function2<Scope, ParametersHolder, ProductSearchViewModel> {
    /**
     * Each scope.get() resolves by the type of the named parameter it fills, so reordering the
     * arguments changes nothing. Any dependency missing from the scope makes creation throw.
     */
    override operator fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        ProductSearchViewModel(
            searchFulltextForCurrentStore = scope.get(),
            searchFulltextProducts = scope.get(),
            searchFulltextCategories = scope.get(),
            searchFulltextAutocomplete = scope.get(),
            insertProductsToCart = scope.get(),
            updateProductQuantity = scope.get(),
            ordersDataSourceHolder = scope.get(),

            saveSearchHistory = scope.get(),
            clearSearchHistory = scope.get(),
            getSearchHistory = scope.get(),
            deleteSearchHistory = scope.get(),
            searchFulltextBrands = scope.get(),
            observePhysicalCartItems = scope.get(),
            observeSelectedDelivery = scope.get()
        )
}
