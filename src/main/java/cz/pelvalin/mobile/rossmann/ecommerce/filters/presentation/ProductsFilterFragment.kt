/*
 * Shows a store's product filters and lets the user reset, clear, sort or change them, then hands
 * the chosen parameters back to the caller as a "filterRequest" result. The Koin view model is
 * built from the navigation arguments, which are the store id and the initial filter params. It
 * exposes a filters UiState that onViewCreated observes, and each state switches the StateLayout,
 * the reset menu item and the submit button. Controller callbacks pass user actions to the view
 * model, or open a detail sheet with the current params and this fragment's scope id. Submit and
 * cancel both set the result before closing.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filters.presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.Fragment
import cz.pelvalin.mobile.rossmann.EventBus
import cz.pelvalin.mobile.rossmann.filter.R
import app.binding4.ListWithButtonBinding as FragmentProductsFilterBinding
import cz.pelvalin.mobile.rossmann.products.filter.presentation.ProductsFilterSheetFragment
import cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy.FiltersController
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding
import dc.ProductsFilterFragmentArgs
import dc.ProductsFilterFragmentDirections
import dk.KoinScopeComponent
import dk.getScopeId
import io.ktor.client.plugins.ResponseException
import me.FilterData
import ne.mapToBackendDto
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pe.mapToEpoxyData
import cz.pelvalin.mobile.rossmann.architecture.UiState
import ub.StringRes
import va.navigatorOf
import va.setResult

internal class ProductsFilterFragment : Fragment(R.layout.fragment_products_filter), KoinScopeComponent {

    /**
     * The scope lives as long as the fragment, and its id goes to the filter sheet opened from
     * openDetail.
     */
    override val scope: Scope by fragmentScope()

    private val binding by viewBinding(FragmentProductsFilterBinding::bind)
    private val args: ProductsFilterFragmentArgs by navArgs()
    /**
     * The view model is created lazily on first use, seeded with the store id and the incoming
     * filter params converted by toFilterParameters.
     */
    private val viewModel by viewModel<ProductsFilterViewModel> {
        parametersOf(args.storeId, args.filterParams.toFilterParameters())
    }

    /**
     * With showCount true and a data count of 12, show_collections is formatted with 12. If
     * showCount is false or data is null, the simple label is used. Returns null when the fragment
     * has no context.
     */
    private fun submitButtonText(data: FilterData?): String? = if (args.showCount && data != null) {
        context?.getString(R.string.show_collections, data.count)
    } else {
        context?.getString(R.string.show_collections_simple)
    }

    private fun onCancel(view: View) {
        // Cancellation uses the same "filterRequest" key as submit, so the caller tells the two
        // outcomes apart by result type.
        setResult("filterRequest", ProductsFilterSheetFragment.Cancelled)
        navigatorOf(this).close()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the reset item does anything, yet true is returned for every item, so all menu
        // clicks are consumed.
        when (item.itemId) {
            R.id.reset -> viewModel.resetFilters()
            else -> {
                // do nothing
            }
        }
        return true
    }

    private fun onSubmit(view: View) {
        // Analytics are logged before the result is built, and the params are read at submit time,
        // so they include every change made on this screen.
        viewModel.logAnalytics()

        setResult(
            "filterRequest",
            ProductsFilterSheetFragment.Accepted(
                viewModel.getCurrentFilterParams().mapToBackendDto()
            )
        )
        navigatorOf(this).close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { onCancel(it) }

        // A new controller is made for each view, and its callbacks reach the view model or
        // navigation rather than holding state.
        val controller = FiltersController(
            context = requireContext(),
            openDetail = { filter ->
                findNavController().navigate(
                    ProductsFilterFragmentDirections.actionToFilterSheet(
                        viewModel.getCurrentFilterParams().mapToBackendDto(),
                        getScopeId(),
                        args.storeId,
                        filter.id,
                        filter.name,
                        filter.hasMin,
                        filter.hasMax,
                        true
                    )
                )
            },
            openSorts = {
                viewModel.applySortOption(it)
            },
            openPriceSlider = { min, max ->
                viewModel.updatePriceRangeAndRefresh(min, max)
            },
            clearFilter = {
                viewModel.clearFilter(it)
            }
        )
        binding.recycler.setController(controller)

        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        binding.submitButton.setOnClickListener { onSubmit(it) }

        // The button stays hidden, keeping its layout space, until the first Success state sets
        // its text and shows it.
        binding.submitButton.isInvisible = true

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // binding is not touched after that.
        viewModel.filters.observe(viewLifecycleOwner) { filters ->

            val resetItem: MenuItem = binding.toolbar.menu.findItem(R.id.reset)

            with(binding.stateFilters) {
                when (filters) {
                    is UiState.Loading -> {
                        setState(StateLayout.State.LOADING)
                        loadingMessage(R.string.filters_loading)
                        // While loading, reset is shown but disabled, so the user cannot reset
                        // filters that are still being fetched.
                        resetItem.isVisible = true
                        resetItem.isEnabled = false
                    }

                    is UiState.Empty -> {
                        // Empty sets only the parts whose flags are true, and it leaves the reset
                        // item and submit button as the earlier state left them.
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        if (filters.hasTitle) emptyTitle(filters.title)
                        if (filters.hasMessage) emptyMessage(filters.message)
                        if (filters.hasImage) emptyImage(filters.image)
                        if (filters.hasButton) emptyButton(filters.button)
                    }

                    is UiState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        // The controller is updated only when data is present, but updatePriceKeys
                        // still receives the value when it is null.
                        filters.data?.also { controller.setData(it.mapToEpoxyData()) }
                        viewModel.updatePriceKeys(filters.data)
                        with(binding.submitButton) {
                            text = submitButtonText(filters.data)
                            isVisible = true
                        }
                        resetItem.isVisible = true
                        resetItem.isEnabled = true
                    }

                    is UiState.Failure -> {
                        // Failure changes only the layout state. Reset and the submit button keep
                        // whatever the previous state set.
                        setState(StateLayout.State.FAILURE)
                        filters.error
                        filters.data
                    }

                    is UiState.Error -> {

                        // A safe cast means errors that are not HTTP responses fall through to the
                        // generic error screen.
                        val exception = filters.error as? ResponseException

                        // HTTP 451 means the content is blocked in the user's region.
                        if (exception != null && exception.response.status.value == 451) {
                            // For a 451 response the layout state is left unchanged, and the
                            // geoblock event goes out through EventBus.
                            EventBus.instance.post("geoblock")
                        } else {
                            // Any other error shows the ERROR layout with a retry action that
                            // calls refreshFilters. Reset is hidden because no filters are loaded.
                            setState(StateLayout.State.ERROR)

                            val exception = filters.error as? ResponseException

                            if (exception != null) {

                                if (exception.response.status.value == 451) {
                                    EventBus.instance.post("geoblock")
                                } else {
                                    filters.error
                                    filters.data
                                    error(StringRes.error_title)
                                        .actionText(R.string.retry)
                                        .message(StringRes.error_message)
                                        .onAction { viewModel.refreshFilters() }
                                    resetItem.isVisible = false
                                }
                            } else {
                                filters.error
                                filters.data
                                error(StringRes.error_title)
                                    .actionText(R.string.retry)
                                    .message(StringRes.error_message)
                                    .onAction { viewModel.refreshFilters() }
                                resetItem.isVisible = false
                            }
                        }
                    }
                }
            }
        }
    }
}
