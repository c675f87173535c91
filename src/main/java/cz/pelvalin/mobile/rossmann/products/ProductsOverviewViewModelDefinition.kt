/*
 * Builds ProductsOverviewViewModel for Koin from a SavedStateHandle, a starting filter, three
 * product use cases tied to one category, and cart and delivery observers. Parameter 0 is an
 * optional category id and parameter 1 is optional filter args.
 */
package cz.pelvalin.mobile.rossmann.products

import androidx.lifecycle.SavedStateHandle
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.overview.presentation.ProductsOverviewViewModel
import filter.FilterParameters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import app.product2.ObserveSelectedProductUseCase
import app.product2.ProductFetchUseCase
import app.product2.SelectedProductUseCase

internal object ProductsOverviewViewModelDefinition : (Scope, ParametersHolder) -> ProductsOverviewViewModel {
    override fun invoke(viewModel: Scope, params: ParametersHolder): ProductsOverviewViewModel {
        val categoryId: String? = params.elementAt(0, String::class)
        val initFilterArgs: FilterParametersArg? = params.elementAt(1, FilterParametersArg::class)

        val state = viewModel.get<SavedStateHandle>()
        // With no filter args, FilterParameters.create(null) supplies the starting filter, so the
        // view model always gets a filter.
        val filterParameters = initFilterArgs?.toFilterGroup() ?: FilterParameters.create(null)
        // Each of the three product use cases gets the same categoryId as its parameter, so all
        // three work on the same category.
        val observeProduct: ObserveSelectedProductUseCase = viewModel.get { parametersOf(categoryId) }
        val selectProduct: SelectedProductUseCase = viewModel.get { parametersOf(categoryId) }
        val getProduct: ProductFetchUseCase = viewModel.get { parametersOf(categoryId) }
        val observeDelivery = viewModel.get<ObserveSelectedDelivery>()
        val observeCart = viewModel.get<ObservePhysicalCartItems>()
        // The arguments are positional and their order differs from the lookup order above, with
        // observeCart before selectProduct, so match each one to the constructor signature when
        // editing.
        return ProductsOverviewViewModel(
            state,
            filterParameters,
            observeProduct,
            observeCart,
            selectProduct,
            getProduct,
            observeDelivery,
        )
    }
}
