/*
 * Builds a FilterDetailViewModel from two ordered injection parameters: an attribute code string
 * at position 0 and FilterFragmentArgs at position 1. The args supply the language from their
 * filter context and are forwarded when resolving the selection store and the GetFilterDetail,
 * which is in turn built by a factory that reads its args at position 0.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.domain.GetFilterDetail
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterDetailViewModel
import filter.FilterSelectionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

private class FilterDetailViewModelFactory :
    (Scope, ParametersHolder) -> FilterDetailViewModel {

    companion object {

        val instance = FilterDetailViewModelFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): FilterDetailViewModel {
        // Callers must pass the attribute code first and the args second, because both are read by
        // position.
        val attributeInternalCode = params.elementAt<String>(0, String::class)
        val args = params.elementAt<FilterFragmentArgs>(1, FilterFragmentArgs::class)
        val language = args.filterContext.locale
        val selectionStore = scope.get<FilterSelectionStore> {
            parametersOf(args)
        }
        val detailInteractor = scope.get<GetFilterDetail> {
            parametersOf(args)
        }
        return FilterDetailViewModel(
            attributeInternalCode,
            language,
            selectionStore,
            detailInteractor
        )
    }
}
