/*
 * Koin factory for GetFilterDetail: it reads FilterFragmentArgs from parameter 0 and resolves an
 * ItemsObserver and a PageFetcher from the same scope to pass to the constructor.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.domain.GetFilterDetail
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import app.listing.ItemsObserver
import app.listing.PageFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object FilterDetailDefinition : (Scope, ParametersHolder) -> GetFilterDetail {
    override fun invoke(factory: Scope, params: ParametersHolder): GetFilterDetail {
        val args: FilterFragmentArgs = params.elementAt(0, FilterFragmentArgs::class)
        // Both lookups get the same args, so the observer and the page fetcher are built for the
        // same category or fulltext filter.
        return GetFilterDetail(
            factory.get<ItemsObserver> { parametersOf(args) },
            factory.get<PageFetcher> { parametersOf(args) },
        )
    }
}
