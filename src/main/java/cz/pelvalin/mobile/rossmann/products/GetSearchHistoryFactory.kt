package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SyncRepository
import app.search.domain.GetSearchHistory

/**
 * Builds a GetSearchHistory use case on the SyncRepository from the Koin scope, the type
 * SearchHistoryRepositoryFactory returns.
 */
internal object GetSearchHistoryFactory {

    fun createGetSearchHistory(scope: Scope, parameters: ParametersHolder): GetSearchHistory {
        return GetSearchHistory(repository = scope.get<SyncRepository>())
    }
}
