/*
 * Creates the SearchFulltextProducts use case for Koin, taking its single dependency from the
 * scope by the constructor parameter's type.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import usecases.SearchFulltextProducts

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

internal object SearchFulltextProductsDefinition : Function2<Scope, ParametersHolder,
        SearchFulltextProducts> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SearchFulltextProducts(
            scope.get()
        )
}
