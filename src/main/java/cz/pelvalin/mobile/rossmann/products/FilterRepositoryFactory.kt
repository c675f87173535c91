/*
 * Chooses the FilterRepository implementation from the kind of FilterFragmentArgs given as the
 * first injection parameter. Category filters get a products repository and fulltext filters get a
 * fulltext repository. Both take the locale from the args' filter context and an API resolved from
 * the scope without parameters.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.data.FulltextFilterRepository
import cz.pelvalin.mobile.rossmann.products.filter.data.ProductsFilterRepository
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import filter.FilterRepository
import fulltext.FulltextFilterApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import products.ProductsFilterApi

private class FilterRepositoryFactory : (Scope, ParametersHolder) -> FilterRepository {

    companion object {

        val instance = FilterRepositoryFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): FilterRepository {
        val args = params.elementAt<FilterFragmentArgs>(0, FilterFragmentArgs::class)
        // The when has no else branch, so it relies on these two cases covering every
        // FilterFragmentArgs. A null categoryId falls back to the fixed code "X+ROOT".
        return when (args) {
            is FilterFragmentArgs.CategoryFilter -> ProductsFilterRepository(
                category = args.categoryId ?: "X+ROOT",
                language = args.filterContext.locale,
                api = scope.get<ProductsFilterApi>()
            )
            is FilterFragmentArgs.FulltextFilter -> FulltextFilterRepository(
                query = args.query,
                language = args.filterContext.locale,
                searchInternalCode = args.searchInternalCode,
                api = scope.get<FulltextFilterApi>()
            )
        }
    }
}
