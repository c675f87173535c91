/*
 * Constructs the SaveSearchHistory use case for Koin, obtaining its single constructor argument
 * from the scope by its declared parameter type.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import usecases.SaveSearchHistory

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

internal object SaveSearchHistoryDefinition : Function2<Scope, ParametersHolder,
        SaveSearchHistory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SaveSearchHistory(
            scope.get()
        )
}
