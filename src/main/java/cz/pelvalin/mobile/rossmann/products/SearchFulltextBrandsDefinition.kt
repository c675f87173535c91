package cz.pelvalin.mobile.rossmann.products

import Gd.a_2

import usecases.SearchFulltextBrands

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * The single dependency is found by parameter type; it must be registered.
 */
internal object SearchFulltextBrandsDefinition : Function2<Scope, a_2,
        SearchFulltextBrands> {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        SearchFulltextBrands(
            scope.get()
        )
}
