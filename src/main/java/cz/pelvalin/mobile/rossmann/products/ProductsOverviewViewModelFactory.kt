/*
 * Builds the ProductsOverviewViewModel from an optional category id and an optional filter
 * argument. The saved state handle and the cart and delivery use cases come from the scope. Three
 * category data sources are resolved for the same id, and the filter parameters fall back to
 * defaults when no argument is given.
 */
package cz.pelvalin.mobile.rossmann.products

import categorydata.CategoryDataSourceA
import categorydata.CategoryDataSourceB
import categorydata.CategoryDataSourceC
import filterparams.FilterParameters
import androidx.lifecycle.SavedStateHandle
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.overview.presentation.ProductsOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
object ProductsOverviewViewModelFactory : Function2<Scope, ParametersHolder, ProductsOverviewViewModel> by
::createProductsOverviewViewModel

private fun createProductsOverviewViewModel(scope: Scope, parameters: ParametersHolder): ProductsOverviewViewModel {
    // Two positional parameters, both nullable: the category id first, then the wrapped filter
    // parameters.
    val (categoryId: String?, filterParametersArg: FilterParametersArg?) = parameters
    val savedStateHandle = scope.get<SavedStateHandle>()
    // Either a missing argument or a null result from filterParameters() leads to
    // FilterParameters.default(null).
    val args = filterParametersArg?.filterParameters() ?: FilterParameters.default(null)
    // All three sources get the same category id, which may be null.
    val categoryDataSourceA = scope.get<CategoryDataSourceA> { parametersOf(categoryId) }
    val categoryDataSourceB = scope.get<CategoryDataSourceB> { parametersOf(categoryId) }
    val categoryDataSourceC = scope.get<CategoryDataSourceC> { parametersOf(categoryId) }
    val selectedDeliveryMethod = scope.get<ObserveSelectedDelivery>()
    val observePhysicalCartItems = scope.get<ObservePhysicalCartItems>()
    return ProductsOverviewViewModel(
        savedStateHandle,
        args,
        categoryDataSourceA,
        observePhysicalCartItems,
        categoryDataSourceB,
        categoryDataSourceC,
        selectedDeliveryMethod,
    )
}
