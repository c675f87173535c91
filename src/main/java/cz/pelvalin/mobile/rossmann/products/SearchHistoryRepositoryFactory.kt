/*
 * Builds the search-history repository on the same FulltextApi type as the catalog repository,
 * with a fixed Dispatchers.IO. It is exposed only as SyncRepository, the type the four
 * search-history use cases take.
 */
package cz.pelvalin.mobile.rossmann.products

import api.FulltextApi
import cz.pelvalin.mobile.rossmann.products.search.data.SearchHistoryRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SyncRepository

internal object SearchHistoryRepositoryFactory {

    fun createSearchHistoryRepository(scope: Scope, parameters: ParametersHolder): SyncRepository {
        return SearchHistoryRepository(
            fulltextApi = scope.get<FulltextApi>(),
            dispatcherIo = Dispatchers.IO,
        )
    }
}
