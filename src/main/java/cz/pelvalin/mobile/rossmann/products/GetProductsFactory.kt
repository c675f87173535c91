package cz.pelvalin.mobile.rossmann.products

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CatalogRepository
import app.search.domain.GetProducts

/**
 * Builds a GetProducts use case on the CatalogRepository taken from the Koin scope, shared with
 * the other catalog lookups.
 */
internal object GetProductsFactory {

    fun createGetProducts(scope: Scope, parameters: ParametersHolder): GetProducts {
        return GetProducts(repository = scope.get<CatalogRepository>())
    }
}
