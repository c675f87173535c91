/*
 * Koin factory that builds a CategoryRepository as the ProductSource, taking an optional category
 * id from parameter 0 and CatalogApi from the scope it is resolved in.
 */
package cz.pelvalin.mobile.rossmann.products

import catalog.CatalogApi
import cz.pelvalin.mobile.rossmann.products.data.CategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.product2.ProductSource

object CategoryRepositoryDefinition : (Scope, ParametersHolder) -> ProductSource {
    override fun invoke(scoped: Scope, params: ParametersHolder): ProductSource {
        val rootId: String? = params.elementAt(0, String::class)
        val api = scoped.get<CatalogApi>()
        // Without a category the catalog root is used
        return CategoryRepository(rootId ?: "X+ROOT", api)
    }
}
