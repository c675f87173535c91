/*
 * Builds the SearchFulltextBrands use case for Koin, fetching its one required collaborator from
 * the scope by its declared type.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import usecases.SearchFulltextBrands

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

internal object SearchFulltextBrandsDefinition : Function2<Scope, ParametersHolder,
        SearchFulltextBrands> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SearchFulltextBrands(
            scope.get()
        )
}
