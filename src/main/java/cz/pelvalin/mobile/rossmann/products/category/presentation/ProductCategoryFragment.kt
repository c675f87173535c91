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
import base.ComposeFragment
import links.appLinks
import mapper.toFilterParametersArg
import request.FragmentRequest
import result.setResultListener
import analytics.Analytics
import cz.pelvalin.mobile.rossmann.analytics.Events.Ecom.Filter
import cz.pelvalin.mobile.rossmann.products.filter.model.FilterFragmentArgs

class ProductCategoryFragment : ComposeFragment() {
    private val navArgs by navArgs<ProductCategoryArgs>()
    /**
     * The arguments are positional, so their order must match the order the ViewModel definition
     * expects. Since navArgs is delegated, it is read only when viewModel is first used.
     */
    private val viewModel by viewModel<ProductCategoryViewModel> {
        parametersOf(
            navArgs.categoryId,
            navArgs.filterParamsArg,
            navArgs.erpId
        )
    }

    override val content: @Composable () -> Unit = @Composable {
        // collectAsState recomposes the screen whenever either flow emits a new value.
        val productState by viewModel.productCategoryState.collectAsState()
        val selectedDelivery by viewModel.selectedDeliveryState.collectAsState()

        RossmannDesignSystem {
            // The filter and product-detail actions both copy viewModel.filterParameters at click
            // time, so the next screen starts from the filters applied at that moment.
            ProductCategoryScreen(
                productCategoryState = productState,
                selectedDelivery = selectedDelivery,
                onLoadNextPage = viewModel::loadNextPageFor,
                onNavigateBack = { findNavController().navigateUp() },
                onSearchClick = {
                    findNavController().navigate(appLinks(this@ProductCategoryFragment).searchLink())
                },
                onFilterClick = {
                    val filters = toFilterParametersArg(viewModel.filterParameters)
                    Analytics.track(Filter.opened())

                    val action = ProductCategoryDirections.actionToFilter(
                        FilterFragmentArgs.CategoryFilter(navArgs.categoryId, filters)
                    )
                    findNavController().navigate(action)
                },
                onCartClick = {
                    findNavController().navigate(ProductCategoryDirections.actionToCart())
                },
                onRefresh = viewModel::refresh,
                onProductClick = { product ->
                    findNavController().navigate(ProductCategoryDirections.actionToProduct(id = product.id))
                },
                onProductDetailClick = { erpId ->
                    val filters = toFilterParametersArg(viewModel.filterParameters)
                    findNavController().navigate(ProductCategoryDirections.actionToProductDetail(erpId = erpId, filters))
                },
                onAddToCartClick = viewModel::addProductToCart,
                onIncrementCartClick = viewModel::updateItemQuantity
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an Accepted result reaches the ViewModel, and only to update the title tracking;
        // any other filter sheet result is ignored here.
        setResultListener(FragmentRequest.FILTER, "filterRequest") { result: FilterSheetFragment.Result ->
            if (result is FilterSheetFragment.Accepted) viewModel.trackTitle(result.filters.parameters)
        }
    }
}
