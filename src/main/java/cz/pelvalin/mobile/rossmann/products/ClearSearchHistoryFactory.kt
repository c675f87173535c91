/*
 * Builds a ClearSearchHistory use case on the SyncRepository that the Koin scope resolves;
 * scope.get throws if no SyncRepository definition is reachable.
 */
package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SyncRepository
import app.search.domain.ClearSearchHistory

internal object ClearSearchHistoryFactory {

    fun createClearSearchHistory(scope: Scope, parameters: ParametersHolder): ClearSearchHistory {
        return ClearSearchHistory(repository = scope.get<SyncRepository>())
    }
}
