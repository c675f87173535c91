package cz.pelvalin.mobile.rossmann.products

import Gd.a_2

import usecases.DeleteSearchHistory

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

/**
 * The single dependency is found by parameter type; it must be registered.
 */
internal object DeleteSearchHistoryDefinition : Function2<Scope, a_2,
        DeleteSearchHistory> {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        DeleteSearchHistory(
            scope.get()
        )
}
