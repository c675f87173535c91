package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SyncRepository
import app.search.domain.ObserveSearchHistory

/**
 * Builds an ObserveSearchHistory use case on the Koin scope's SyncRepository, alongside the other
 * three search-history use cases.
 */
internal object ObserveSearchHistoryFactory {

    fun createObserveSearchHistory(scope: Scope, parameters: ParametersHolder): ObserveSearchHistory {
        return ObserveSearchHistory(repository = scope.get<SyncRepository>())
    }
}
