/*
 * Shows a yoga module's detail screen. The module id from the navigation arguments goes to the
 * view model, and the view model's ViewState stream is rendered through a state layout and an
 * Epoxy controller in the recycler view. List actions either navigate by deep link or call back
 * into the view model, and retry requests the detail again.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.YogaDetailArgs
import cz.pelvalin.mobile.rossmann.club.yoga.R
import app.ui.binding2.ToolbarRecyclerBinding as FragmentYogaDetailBinding
import cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy.YogaDetailController
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding
import app.deeplink.deeplinkProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.ViewState

class YogaDetailFragment : Fragment(R.layout.fragment_yoga_detail) {

    private val args by navArgs<YogaDetailArgs>()
    private val binding by viewBinding(FragmentYogaDetailBinding::bind)
    /**
     * The view model receives args.moduleId, so the same module id drives loading and the video
     * deep links built below.
     */
    private val viewModel by viewModel<YogaDetailViewModel> { parametersOf(args.moduleId) }
    /**
     * Assigned in onViewCreated because it needs the view lifecycle scope, and before
     * observeUiState starts, which writes to it.
     */
    private lateinit var controller: YogaDetailController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        // Video clicks open the video detail deep link for this module, product clicks open
        // product detail by erpId, and a long press starts a drag toward the cart button.
        controller = YogaDetailController(
            scope = viewLifecycleOwner.lifecycleScope,
            onVideoClick = { videoId, categoryId ->
                findNavController().navigate(deeplinkProvider.yogaVideoDetail(args.moduleId, videoId, categoryId))
            },
            onLoadMoreProducts = { viewModel.loadNextProductsForCategory(it) },
            onProductClick = {
                findNavController().navigate(deeplinkProvider.productDetail(it.erpId))
            },
            onProductLongClick = { product, view -> CartButton.startDrag(product.id, view) },
            onAddToBasketClickListener = viewModel::addProductToCart,
            onQuantityChangeListener = viewModel::updateItemQuantity
        )

        with(binding.stateLayout) {
            setErrorActionClickListener(::onRetryClicked)
        }

        binding.recyclerView.setController(controller)

        observeUiState()
    }

    private fun observeUiState() {
        // Tied to viewLifecycleOwner so that updates stop with the view and never reach the
        // binding after it is gone.
        viewModel.getViewState().observe(viewLifecycleOwner) { uiState ->
            with(binding) {
                when (uiState) {
                    is ViewState.Empty -> {
                        // Empty is shown as the loading state.
                        stateLayout.setState(StateLayout.State.LOADING)
                    }
                    is ViewState.SuccessEmpty -> {
                        stateLayout.setState(StateLayout.State.SUCCESS_EMPTY)

                        // Each override flag decides whether its resource replaces the layout's
                        // default empty icon, title, description or action text.
                        if (uiState.overrideIcon) {
                            stateLayout.setEmptyIconResource(uiState.icon)
                        }
                        if (uiState.overrideTitle) {
                            stateLayout.setEmptyTitleResource(uiState.title)
                        }
                        if (uiState.overrideDescription) {
                            stateLayout.setEmptyDescriptionResource(uiState.description)
                        }
                        if (uiState.overrideActionText) {
                            stateLayout.setEmptyActionTextResource(uiState.actionText)
                        }
                    }
                    is ViewState.Success -> {
                        stateLayout.setState(StateLayout.State.SUCCESS)
                        val data = uiState.value
                        controller.data = data
                        // The title is null whenever the mapped data has no yogaDetail.
                        toolbar.title = data.yogaDetail?.toolbar
                    }
                    is ViewState.Failure -> {
                        stateLayout.setState(StateLayout.State.FAILURE)
                        uiState.message
                        uiState.value
                    }
                    is ViewState.Error -> {
                        stateLayout.setState(StateLayout.State.ERROR)
                        uiState.throwable
                        uiState.value
                    }
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onRetryClicked(view: View) {
        // A retry reloads the whole module detail, and the new state comes back through the same
        // observer.
        viewModel.loadYogaDetail()
    }
}
