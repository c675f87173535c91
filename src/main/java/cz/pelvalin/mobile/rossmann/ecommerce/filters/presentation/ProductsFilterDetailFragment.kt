/*
 * Shows the values of one product filter as a list and lets the user toggle them. Navigation
 * arguments supply the view model's parameters, the initial toolbar title and the name of a parent
 * Koin scope, which onCreate links to this fragment's scope. View model state then drives a state
 * layout: loading, empty with optional title, description, image and button, success that fills
 * the list, failure, or error with retry.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filters.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import args.ProductsFilterDetailArgs
import cz.pelvalin.mobile.rossmann.EventBus
import cz.pelvalin.mobile.rossmann.filter.R
import cz.pelvalin.mobile.rossmann.filter.databinding.FragmentProductsFilterDetailBinding
import cz.pelvalin.mobile.rossmann.products.filter.presentation.ProductsFilterDetailViewModel
import cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy.FilterDetailController
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import io.ktor.client.plugins.ResponseException
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import strings.StringRes
import cz.pelvalin.mobile.rossmann.architecture.UiState

class ProductsFilterDetailFragment :
    Fragment(R.layout.fragment_products_filter_detail),
    KoinScopeComponent {
    private val binding by fragmentViewBinding(FragmentProductsFilterDetailBinding::bind)
    private val navArgs by navArgs<ProductsFilterDetailArgs>()
    /**
     * Created lazily on first use, with the category id, the filter id and parameters derived from
     * the passed filter as constructor arguments.
     */
    private val viewModel by viewModel<ProductsFilterDetailViewModel> {
        parametersOf(
            navArgs.categoryId,
            navArgs.filterId,
            navArgs.filter.toFilterParameters(),
        )
    }
    override val scope: Scope by fragmentScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After linking, definitions from the named scope can be resolved through this fragment's
        // scope. getScope throws if no scope with that name exists.
        scope.linkTo(getKoin().getScope(navArgs.scopeName))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This title shows until a success state replaces it with the loaded data's title.
        binding.toolbar.setTitle(navArgs.title)
        binding.toolbar.setupWithNavController(findNavController())

        // Each toggle is forwarded along with the values that were selected when the screen was
        // opened.
        val adapter = FilterDetailController(requireContext()) { valueName, isSelected ->
            viewModel.toggleValue(valueName, isSelected, navArgs.selectedValues)
        }
        binding.filterList.setController(adapter)

        // Bound to the view lifecycle, so the binding is not touched after the view is destroyed.
        viewModel.state().observe(viewLifecycleOwner) { uiState ->
            binding.stateFilters.run {
                when (uiState) {
                    is UiState.Loading -> setState(StateLayout.State.LOADING)
                    is UiState.Empty ->
                        setState(StateLayout.State.SUCCESS_EMPTY)
                            .apply { if (uiState.hasTitle) setEmptyTitle(uiState.title) }
                            .apply {
                                if (uiState.hasDescription) {
                                    setEmptyDescription(
                                        uiState.description,
                                    )
                                }
                            }
                            .apply { if (uiState.hasImage) setEmptyImage(uiState.image) }
                            .apply { if (uiState.hasButton) setEmptyButton(uiState.button) }

                    is UiState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        // The same loaded object supplies both the toolbar title and the list
                        // data.
                        uiState.data.run {
                            binding.toolbar.setTitle(title)
                            adapter.setData(this)
                        }
                    }
                    is UiState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                        uiState.data
                        uiState.info
                    }
                    is UiState.Error -> {
                        // HTTP 451 (Unavailable For Legal Reasons) is reported as a geoblock event
                        val throwable = uiState.throwable
                        if (throwable is ResponseException && throwable.response.status.value == 451) {
                            EventBus.post("geoblock")
                        } else {
                            // Any other error shows the error state, with a title, an icon and a
                            // retry button that calls the view model.
                            setState(StateLayout.State.ERROR)
                            val error = uiState.throwable
                            if (error is ResponseException && error.response.status.value == 451) {
                                EventBus.post("geoblock")
                            } else {
                                uiState.data
                                errorTitle(StringRes.errorTitle)
                                    .errorIcon(R.drawable.ic_error)
                                    .errorButton(StringRes.retry)
                                    .onErrorAction { viewModel.retry() }
                            }
                        }
                    }
                }
            }
        }
    }
}
