package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CatalogRepository
import app.search.domain.ObserveFulltextResults

/**
 * Builds an ObserveFulltextResults use case over the scope's CatalogRepository, the same
 * repository type that GetProducts, GetProducers and GetCategories2 read from.
 */
internal object ObserveFulltextResultsFactory {

    fun createObserveFulltextResults(scope: Scope, parameters: ParametersHolder): ObserveFulltextResults {
        return ObserveFulltextResults(repository = scope.get<CatalogRepository>())
    }
}
