/*
 * Builds the fulltext-backed catalog repository from the FulltextApi in the Koin scope and a fixed
 * Dispatchers.IO. The declared return type is CatalogRepository, so callers see only that type.
 */
package cz.pelvalin.mobile.rossmann.products

import api.FulltextApi
import cz.pelvalin.mobile.rossmann.products.search.data.FulltextSearchRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CatalogRepository

internal object FulltextSearchRepositoryFactory {

    fun createFulltextSearchRepository(scope: Scope, parameters: ParametersHolder): CatalogRepository {
        return FulltextSearchRepository(
            fulltextApi = scope.get<FulltextApi>(),
            dispatcherIo = Dispatchers.IO,
        )
    }
}
