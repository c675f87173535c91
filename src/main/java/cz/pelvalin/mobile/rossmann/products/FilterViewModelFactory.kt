/*
 * Assembles a FilterViewModel for the FilterFragmentArgs given as the first injection parameter.
 * The interactor, state holder, selection store and analytics are each resolved with those same
 * args forwarded, so all four belong to one filter screen. The selected-delivery observer is
 * resolved without parameters.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterViewModel
import filter.FilterAnalytics
import filter.FilterInteractor
import filter.FilterSelectionStore
import filter.FilterStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

private class FilterViewModelFactory : (Scope, ParametersHolder) -> FilterViewModel {

    companion object {

        val instance = FilterViewModelFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): FilterViewModel {
        val args = params.elementAt<FilterFragmentArgs>(0, FilterFragmentArgs::class)
        val filterInteractor = scope.get<FilterInteractor> { parametersOf(args) }
        val stateHolder = scope.get<FilterStateHolder> { parametersOf(args) }
        val selectionStore = scope.get<FilterSelectionStore> { parametersOf(args) }
        val analytics = scope.get<FilterAnalytics> { parametersOf(args) }
        val getSelectedDelivery = scope.get<ObserveSelectedDelivery>()
        // The constructor order differs from the resolution order above: the delivery observer
        // goes second, between the interactor and the state holder.
        return FilterViewModel(
            filterInteractor,
            getSelectedDelivery,
            stateHolder,
            selectionStore,
            analytics
        )
    }
}
