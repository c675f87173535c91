/*
 * Koin factory that wraps a ProductRepository in an ItemsObserver, reading FilterFragmentArgs from
 * parameter 0.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import app.listing.ItemsObserver
import app.listing.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object FilterItemFromArgsDefinition : (Scope, ParametersHolder) -> ItemsObserver {
    override fun invoke(factory: Scope, params: ParametersHolder): ItemsObserver {
        val args: FilterFragmentArgs = params.elementAt(0, FilterFragmentArgs::class)
        // The args are passed on as parameter 0 of the repository lookup, so the observed items
        // belong to this filter screen.
        return ItemsObserver(factory.get<ProductRepository> { parametersOf(args) })
    }
}
