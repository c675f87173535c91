/*
 * Koin factory that wraps a ProductRepository in a FilterParamsSaver, reading FilterFragmentArgs
 * from parameter 0.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import app.listing.FilterParamsSaver
import app.listing.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object FilterItemFromArgsBDefinition : (Scope, ParametersHolder) -> FilterParamsSaver {
    override fun invoke(factory: Scope, params: ParametersHolder): FilterParamsSaver {
        val args: FilterFragmentArgs = params.elementAt(0, FilterFragmentArgs::class)
        // The args are passed on as parameter 0 of the repository lookup, so the saver writes to
        // the repository for this filter screen.
        return FilterParamsSaver(factory.get<ProductRepository> { parametersOf(args) })
    }
}
