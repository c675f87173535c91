/*
 * Shows one product category as a Compose screen, with a view model built from this destination's
 * erpId and filter parameters. The composable content observes the view model's category and
 * delivery state and sends each screen callback either to a view-model action or to a navigation
 * call. Opening the filter sheet or a product detail passes along the filters the view model
 * currently holds. Once the view exists, the fragment waits for the filter sheet's result and
 * refreshes the view model with the accepted filters.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterSheetFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import args.ProductCategoryArgs
import app.compose.ComposeFragment
import cz.pelvalin.mobile.rossmann.products.overview.presentation.ProductsOverviewDirections
import mappers.toFilterParametersArg
import cz.pelvalin.mobile.rossmann.R
import navigation.observeResult
import analytics.Analytics
import cz.pelvalin.mobile.rossmann.analytics.Events.Ecom.Filter
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import app.deeplink.deeplinkProvider

class ProductCategoryFragment : ComposeFragment() {
    private val navArgs by navArgs<ProductCategoryArgs>()
    /**
     * The view model is created lazily, so navArgs is read from the fragment's arguments only on
     * first access. The erpId and initial filterParameters are then handed to the Koin definition
     * as its parameters.
     */
    private val viewModel by viewModel<ProductCategoryViewModel> {
        parametersOf(
            navArgs.erpId,
            navArgs.filterParameters
        )
    }

    override val content: @Composable () -> Unit = @Composable {
        // collectAsState() without an initial value applies to StateFlow, so the current value is
        // ready on the first composition. Any later emission recomposes the screen.
        val productState by viewModel.getProductCategoryState().collectAsState()
        val selectedDelivery by viewModel.getSelectedDeliveryState().collectAsState()

        RossmannDesignSystem {
            // Opening a subcategory starts from an empty FilterParametersArg, so active filters do
            // not carry over. Opening the filter sheet or a product detail keeps the current
            // filters.
            ProductCategoryScreen(
                state = productState,
                userState = selectedDelivery,
                onLoadNext = viewModel::loadNextPageFor,
                onNavigateBack = { findNavController().navigateUp() },
                onChangeDeliveryMethod = { findNavController().navigate(deeplinkProvider().internalDeliverySelect()) },
                onSearchBarClick = {
                    findNavController().navigate(ProductsOverviewDirections.openSearch())
                },
                onFilterClick = {
                    val filters = viewModel.getFilterParameters().toFilterParametersArg()
                    Analytics.track(Filter.filterTap())

                    val action = ProductCategoryDirections.actionToFilter(
                        FilterFragmentArgs.CategoryFilter(navArgs.erpId, filters)
                    )
                    findNavController().navigate(action)
                },
                onTryAgainClick = { viewModel.refresh() },
                onSubcategoryClick = { erpId ->
                    findNavController().navigate(ProductsOverviewDirections.openCategory(erpId, FilterParametersArg()))
                },
                onProductItemClick = { product ->
                    val erpId = product.erpId
                    val filters = viewModel.getFilterParameters().toFilterParametersArg()
                    findNavController().navigate(ProductCategoryDirections.actionToProductDetail(erpId = erpId, filters))
                },
                onAddToBasketClick = viewModel::addProductToCart,
                onQuantityChange = viewModel::updateItemQuantity
            )
        }
    }

    /**
     * The destination id R.id.product_category and the key "filterRequest" identify which saved
     * result is observed here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an Accepted result reloads the grid with the chosen filters;
        // any other filter sheet result is ignored here.
        observeResult<FilterSheetFragment.Result>(R.id.product_category, "filterRequest") { result ->
            if (result is FilterSheetFragment.Accepted) viewModel.refresh(result.parameters.toFilterGroup())
        }
    }
}
