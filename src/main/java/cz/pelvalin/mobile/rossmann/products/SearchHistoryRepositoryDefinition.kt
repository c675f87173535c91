/*
 * Provides the SearchHistoryDataSource binding as a SearchHistoryRepository. Because the
 * override's return type is inferred, the repository must implement that interface.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder

import cz.pelvalin.mobile.rossmann.products.search.data.SearchHistoryRepository

import datasources.SearchHistoryDataSource

import kotlin.jvm.functions.Function2

import org.koin.core.scope.Scope

import rc.M_2

internal object SearchHistoryRepositoryDefinition : Function2<Scope, ParametersHolder, SearchHistoryDataSource> {
    /**
     * Only the first argument is resolved by Koin; the second is read from M_2.b() on every
     * invocation.
     */
    override operator fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        SearchHistoryRepository(scope.get(), M_2.b())
}
