/*
 * Constructs the SearchFulltextSuggestions use case, which the store-aware search definition in
 * turn resolves from the scope as its searchFulltextSuggestions argument.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import usecases.SearchFulltextSuggestions

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

internal object SearchFulltextSuggestionsDefinition : Function2<Scope, ParametersHolder,
        SearchFulltextSuggestions> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SearchFulltextSuggestions(
            scope.get()
        )
}
