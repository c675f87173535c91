package cz.pelvalin.mobile.rossmann.products

import Gd.a_2

import usecases.SearchFulltextCategories

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * The single dependency is found by parameter type; it must be registered.
 */
internal object SearchFulltextCategoriesDefinition : Function2<Scope, a_2,
        SearchFulltextCategories> {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        SearchFulltextCategories(
            scope.get()
        )
}
