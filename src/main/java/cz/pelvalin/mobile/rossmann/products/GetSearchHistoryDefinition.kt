package cz.pelvalin.mobile.rossmann.products

import Gd.a_2

import usecases.GetSearchHistory

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * The single dependency is found by parameter type; it must be registered.
 */
internal object GetSearchHistoryDefinition : Function2<Scope, a_2,
        GetSearchHistory> {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        GetSearchHistory(
            scope.get()
        )
}
