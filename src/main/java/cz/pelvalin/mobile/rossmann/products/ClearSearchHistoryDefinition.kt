package cz.pelvalin.mobile.rossmann.products

import Gd.a_2

import usecases.ClearSearchHistory

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * The single dependency is found by parameter type; it must be registered.
 */
internal object ClearSearchHistoryDefinition : Function2<Scope, a_2,
        ClearSearchHistory> {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        ClearSearchHistory(
            scope.get()
        )
}
