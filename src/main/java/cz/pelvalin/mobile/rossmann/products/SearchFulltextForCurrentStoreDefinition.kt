package cz.pelvalin.mobile.rossmann.products

import Gd.a_2

import cz.pelvalin.mobile.rossmann.products.search.domain.SearchFulltextForCurrentStore

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Both dependencies are resolved by type when created. Named arguments keep each bound to its
 * parameter if the order changes.
 */
internal object SearchFulltextForCurrentStoreDefinition : Function2<Scope, a_2,
        SearchFulltextForCurrentStore> {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        SearchFulltextForCurrentStore(
            getStoreIdForAvailability = scope.get(),
            searchFulltextSuggestions = scope.get()
        )
}
