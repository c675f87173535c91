package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CatalogRepository
import app.search.domain.GetCategories2

/**
 * Builds a GetCategories2 use case over the CatalogRepository in the Koin scope, the same type
 * FulltextSearchRepositoryFactory returns.
 */
internal object GetCategories2Factory {

    fun createGetCategories2(scope: Scope, parameters: ParametersHolder): GetCategories2 {
        return GetCategories2(repository = scope.get<CatalogRepository>())
    }
}
