/*
 * Koin factory that wraps a ProductRepository in a PageFetcher, reading FilterFragmentArgs from
 * parameter 0.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import app.listing.PageFetcher
import app.listing.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object FilterItemFromArgsDDefinition : (Scope, ParametersHolder) -> PageFetcher {
    override fun invoke(factory: Scope, params: ParametersHolder): PageFetcher {
        val args: FilterFragmentArgs = params.elementAt(0, FilterFragmentArgs::class)
        // The args are passed on as parameter 0 of the repository lookup, so pages are fetched for
        // this filter screen.
        return PageFetcher(factory.get<ProductRepository> { parametersOf(args) })
    }
}
