/*
 * Creates the SearchFulltextAutocomplete use case for Koin. Its lone dependency is resolved from
 * the scope according to the constructor parameter's type.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import usecases.SearchFulltextAutocomplete

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

internal object SearchFulltextAutocompleteDefinition : Function2<Scope, ParametersHolder,
        SearchFulltextAutocomplete> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SearchFulltextAutocomplete(
            scope.get()
        )
}
