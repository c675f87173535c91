package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.quicknavigation.QuickNavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a QuickNavigationViewModel with no constructor arguments; QuickNavigationModule passes it
 * to Koin's viewModel definition, which ties each instance to its owner's lifecycle.
 */
internal object QuickNavigationViewModelFactory {

    fun createQuickNavigationViewModel(scope: Scope, parameters: ParametersHolder): QuickNavigationViewModel {
        return QuickNavigationViewModel()
    }
}
