/*
 * Produces the GetSearchHistory use case for Koin, pulling its one constructor dependency out of
 * the scope through type-based lookup.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import usecases.GetSearchHistory

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

internal object GetSearchHistoryDefinition : Function2<Scope, ParametersHolder,
        GetSearchHistory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GetSearchHistory(
            scope.get()
        )
}
