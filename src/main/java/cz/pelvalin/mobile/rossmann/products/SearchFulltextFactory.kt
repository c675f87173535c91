package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CatalogRepository
import app.search.domain.SearchFulltext

/**
 * Builds a SearchFulltext use case over the scope's CatalogRepository;
 * SearchFulltextForCurrentStoreFactory resolves this type as one of its two inputs.
 */
internal object SearchFulltextFactory {

    fun createSearchFulltext(scope: Scope, parameters: ParametersHolder): SearchFulltext {
        return SearchFulltext(repository = scope.get<CatalogRepository>())
    }
}
