package cz.pelvalin.mobile.rossmann.products

import Gd.a_2

import usecases.SearchFulltextAutocomplete

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * Its one dependency is resolved by the constructor parameter's type and must be registered in
 * Koin.
 */
internal object SearchFulltextAutocompleteDefinition : Function2<Scope, a_2,
        SearchFulltextAutocomplete> {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        SearchFulltextAutocomplete(
            scope.get()
        )
}
