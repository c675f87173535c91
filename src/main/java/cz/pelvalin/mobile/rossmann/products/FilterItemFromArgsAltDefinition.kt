/*
 * Koin factory that wraps a ProductRepository in an ItemFetcher, reading FilterFragmentArgs from
 * parameter 0.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import app.listing.ItemFetcher
import app.listing.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object FilterItemFromArgsAltDefinition : (Scope, ParametersHolder) -> ItemFetcher {
    override fun invoke(factory: Scope, params: ParametersHolder): ItemFetcher {
        val args: FilterFragmentArgs = params.elementAt(0, FilterFragmentArgs::class)
        // The args are passed on as parameter 0 of the repository lookup, so the repository
        // matches this filter screen.
        return ItemFetcher(factory.get<ProductRepository> { parametersOf(args) })
    }
}
