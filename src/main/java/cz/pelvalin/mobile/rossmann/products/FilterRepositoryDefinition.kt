/*
 * Picks the ProductRepository for a filter screen from the FilterFragmentArgs in parameter 0.
 * Category filters get a ProductsFilterRepository over CatalogApi, and fulltext filters get a
 * FulltextFilterRepository over FulltextApi, which also receives the whole-catalog flag.
 */
package cz.pelvalin.mobile.rossmann.products

import api.CatalogApi
import cz.pelvalin.mobile.rossmann.products.filter.data.FulltextFilterRepository
import cz.pelvalin.mobile.rossmann.products.filter.data.ProductsFilterRepository
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import api.FulltextApi
import app.listing.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilterRepositoryDefinition : (Scope, ParametersHolder) -> ProductRepository {
    override fun invoke(scoped: Scope, params: ParametersHolder): ProductRepository {
        val args: FilterFragmentArgs = params.elementAt(0, FilterFragmentArgs::class)
        // This when is an expression with no else branch, so adding a FilterFragmentArgs subtype
        // stops compilation until that subtype has a branch here. A null categoryId falls back to
        // the same fixed root id as the category source.
        return when (args) {
            is FilterFragmentArgs.CategoryFilter -> ProductsFilterRepository(
                args.categoryId ?: "X+ROOT",
                args.filterParamsArg.toFilterGroup(),
                scoped.get<CatalogApi>(),
            )

            is FilterFragmentArgs.FulltextFilter -> FulltextFilterRepository(
                args.searchQuery,
                args.filterParamsArg.toFilterGroup(),
                args.searchInWholeCatalog,
                scoped.get<FulltextApi>(),
            )
        }
    }
}
