package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CatalogRepository
import app.search.domain.GetProducers

/**
 * Builds a GetProducers use case over the CatalogRepository resolved from the Koin scope; a
 * missing definition makes scope.get throw.
 */
internal object GetProducersFactory {

    fun createGetProducers(scope: Scope, parameters: ParametersHolder): GetProducers {
        return GetProducers(repository = scope.get<CatalogRepository>())
    }
}
