/*
 * Builds the store-aware fulltext search used by the view model's searchFulltextForCurrentStore
 * argument. It combines a store-id provider with the SearchFulltextSuggestions use case, both
 * resolved from the scope by type.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import cz.pelvalin.mobile.rossmann.products.search.domain.SearchFulltextForCurrentStore

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

internal object SearchFulltextForCurrentStoreDefinition : Function2<Scope, ParametersHolder,
        SearchFulltextForCurrentStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SearchFulltextForCurrentStore(
            getStoreIdForAvailability = scope.get(),
            searchFulltextSuggestions = scope.get()
        )
}
