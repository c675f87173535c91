package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SyncRepository
import app.search.domain.SaveSearchTerm

/**
 * Builds a SaveSearchTerm use case on the SyncRepository from the Koin scope, the same repository
 * the history readers and ClearSearchHistory use.
 */
internal object SaveSearchTermFactory {

    fun createSaveSearchTerm(scope: Scope, parameters: ParametersHolder): SaveSearchTerm {
        return SaveSearchTerm(repository = scope.get<SyncRepository>())
    }
}
