/*
 * Shows a category's product shelves in a state layout and routes taps to subcategories, product
 * previews, search, filters, delivery selection and account settings. onViewCreated sets up the
 * toolbar, builds the Epoxy controller over the recycler view, restores its saved state from the
 * view model and then registers observers. observeShelves turns each UI state into a layout state
 * and a filter-button visibility, and observeState reacts to categories chosen elsewhere, to
 * delivery options and to store changes. Accepted filter-sheet results refresh the view model, and
 * onDestroyView stores the controller state in the view model so the next view can restore it.
 */
package cz.pelvalin.mobile.rossmann.products.overview.presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsHub
import com.airbnb.epoxy.EpoxyVisibilityTracker
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.ecommerce.products.R
import app.binding4.FilterListBinding
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterSheetFragment
import cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy.ProductsOverviewController
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.deeplink.deeplinkProvider
import app.extensions.addBottomPaddingWhenLaidOut
import mappers.toFilterParametersArg
import navigation.observeResult
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import products.ProductsOverviewFragmentArgs
import products.ShopIdObserver
import app.util.ScopedFragment
import app.util.ViewState

class ProductsOverviewFragment : ScopedFragment(R.layout.fragment_products_overview) {

    /**
     * Every view access in this class goes through this binding, including the one in
     * onDestroyView.
     */
    private val binding by fragmentViewBinding(FilterListBinding::bind)

    /**
     * erpId is null for the root category, and filterParameters may also be null.
     */
    private val navArgs: ProductsOverviewFragmentArgs by navArgs()

    // a missing category id stands for the root category
    private fun isCategorySelected(id: String): Boolean =
        (navArgs.erpId ?: "X+ROOT") == id

    /**
     * Created once per fragment instance, so it outlives each view: it is attached in
     * onViewCreated and detached in onDestroyView.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    private val viewModel: ProductsOverviewViewModel by stateViewModel {
        // The view model gets the current category id first and the initial filter parameters
        // second.
        parametersOf(navArgs.erpId, navArgs.filterParameters)
    }

    /**
     * Assigned in onViewCreated before observeShelves and onDestroyView read it.
     */
    lateinit var controller: ProductsOverviewController

    private fun observeState() {
        // The result is a triple of category id, an unused string and a leaf flag, and it is
        // delivered to this destination under "key_selected_category".
        observeResult<Triple<String, String, Boolean>>(R.id.productsOverviewFragment, "key_selected_category") { (id, _, isLeafCategory) ->
            if (isLeafCategory) {
                // A leaf choice opens the category screen with default filters, so the filters
                // used here do not carry over.
                findNavController().navigate(
                    ProductsOverviewDirections.openCategory(
                        erpId = id,
                        filterParameters = FilterParametersArg()
                    )
                )
            } else {
                // directProducts is true only when the chosen id is the current category. For
                // example, with a null erpId an id of "X+ROOT" matches. Empty product ids open the
                // preview on the category itself.
                findNavController().navigate(
                    ProductsOverviewDirections.openProductPreview(
                        erpId = id,
                        directProducts = isCategorySelected(id),
                        scopeId = null,
                        productId = "",
                        productErpId = "",
                        filterParameters = FilterParametersArg()
                    )
                )
            }
        }

        viewModel.selectedDeliveryValue.observe(viewLifecycleOwner, Observer {
            // The delivery banner is hidden while no option is selected.
            binding.deliveryInfoView.isVisible = it != null
            it?.also {
                // isPickup is true for HomeDeliveryWithAddress or PickUpDeliveryWithStore, and a
                // shop name is passed only for ClickAndCollectWithStore, otherwise null.
                val isPickup = it is DeliveryOption.HomeDeliveryWithAddress || it is DeliveryOption.PickUpDeliveryWithStore
                val shopName = (it as? DeliveryOption.ClickAndCollectWithStore)?.rossmannStore?.title
                binding.deliveryInfoView.update(isPickup, shopName)
            }
        })

        // Any store change reloads the overview through refresh.
        viewModel.storeId.observe(viewLifecycleOwner, shopIdViewObserver)
    }

    private fun observeShelves(controller: ProductsOverviewController) {
        // The closure keeps this value across emissions for this view. Starting at "" means the
        // first non-empty title sets the toolbar and tracks a screen, while repeated emissions
        // with the same title do neither.
        var lastTitle: String? = ""
        viewModel.uiStateValue.observe(viewLifecycleOwner, Observer {
            // Read before the state is applied so the code below can detect the button changing
            // from hidden to visible.
            val isFilterShownPreUpdate = binding.filterButton.isVisible

            if (it is ViewState.Success) {
                val overview = it.value
                // A checked button marks filters that differ from the default.
                binding.filterButton.isChecked = !overview.defaultFilter
                if (overview.title != lastTitle) {
                    binding.toolbar.setTitleWithEndIcon(overview.title, R.drawable.ic_arrow_drop_down)
                    AnalyticsHub.trackScreen(overview.title)
                    lastTitle = overview.title
                }
            }

            // a category without shelves is shown as empty
            val contentState = if (it is ViewState.Success && it.value.shelves.isEmpty()) {
                // The overview is wrapped so its title is still available in the empty branch.
                ViewState.SuccessEmpty(it.value)
            } else {
                it
            }
            binding.stateLayout.apply {
                when (contentState) {
                    // Empty means nothing is loaded yet, so the spinner is shown and stale shelves
                    // are cleared.
                    ViewState.Empty -> {
                        setState(StateLayout.State.LOADING)
                        controller.setData(emptyList())
                        binding.filterButton.isVisible = false
                    }
                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        // Each override flag applies one custom resource from the state.
                        if (contentState.overrideTitle) setEmptyTitleResource(contentState.title)
                        if (contentState.overrideDescription) setEmptyDescriptionResource(contentState.description)
                        if (contentState.overrideIcon) setEmptyIconResource(contentState.icon)
                        if (contentState.overrideActionText) setEmptyActionTextResource(contentState.actionText)
                        binding.filterButton.isVisible = true

                        // category can have no products, but has own title
                        if (!contentState.value?.title.isNullOrBlank()) {
                            // This runs after the override calls, so a non-blank category title
                            // replaces any overridden title and description.
                            setEmptyTitleFormatted(
                                R.string.product_list_empty_category,
                                contentState.value!!.title
                            )
                            setEmptyDescriptionResource(R.string.recomend_use_filter)
                            // The toolbar is set here too, because the title block above only runs
                            // for a plain Success state.
                            binding.toolbar.setTitleWithEndIcon(contentState.value!!.title, R.drawable.ic_arrow_drop_down)
                        }
                    }

                    is ViewState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        // The shelves go to the controller only in this branch. Failure and Error
                        // switch the layout state without replacing the controller data.
                        controller.setData(contentState.value.shelves)
                        binding.filterButton.isVisible = true
                    }

                    is ViewState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                        setErrorTitle(contentState.message)
                        binding.filterButton.isVisible = false
                    }

                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                        binding.filterButton.isVisible = false
                        setErrorTitleResource(R.string.product_list_default_title)
                            .setErrorDescriptionResource(R.string.components_coordinator_error_description)
                            .setErrorActionTextResource(R.string.product_details_no_candy)
                            .setErrorActionClickListener { viewModel.refresh() }
                    }
                }
            }

            // The impression is tracked only when the button goes from hidden to visible, so
            // repeated Success emissions don't record it twice.
            if (isFilterShownPreUpdate.not() && binding.filterButton.isVisible) {
                AnalyticsHub.trackEvent(Events.Ecom.Filter.filterImpression())
            }
        })
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the account menu item is expected, and any other item id throws.
        if (item.itemId != R.id.toolbar_menu_item) {
            throw IllegalStateException("Unknown item $item")
        }
        findNavController().navigate(deeplinkProvider().accountSettings())
        return true
    }

    private fun routeToSearch() {
        findNavController().navigate(ProductsOverviewDirections.openSearch())
    }

    override fun onDestroyView() {
        // The tracker is detached before super so the binding is still usable.
        visibilityTracker.detach(binding.recyclerView)

        val bundle = Bundle()
        controller.onSaveInstanceState(bundle)
        // The bundle is kept in the view model and restored by onRestoreInstanceState when the
        // view is created again.
        viewModel.saveControllerState(bundle)
        super.onDestroyView()
    }

    /**
     * Initialized with the fragment, so it already exists when observeState registers it.
     */
    private val shopIdViewObserver = ShopIdObserver {
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // A producer key in the incoming filter parameters counts like a selected category.
        val hasProducerFilter = navArgs.filterParameters?.parameters?.get("producer") != null
        binding.toolbar.navigationIcon =
            if (navArgs.erpId != null || hasProducerFilter) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_bar_cleanable)
            } else {
                null
            }
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        binding.toolbar.setOnTitleClickListener {
            // Opens quick navigation for the current category id, which may be null.
            findNavController().navigate(
                ProductsOverviewDirections.openQuickNavigation(navArgs.erpId)
            )
        }

        binding.recyclerView.also {
            visibilityTracker.attach(it)
            // Every navigation callback reads viewModel.filterParametersValue when it fires, so
            // the filters active at tap time are passed on.
            controller = ProductsOverviewController(
                requireContext(),
                onLongItemClick = { product, anchorView ->
                    CartButton.startDrag(product.id, anchorView)
                },
                onItemClick = { shelfItem, categoryId ->
                    findNavController().navigate(
                        ProductsOverviewDirections.openProductPreview(
                            erpId = categoryId,
                            directProducts = isCategorySelected(categoryId),
                            scopeId = scope.id,
                            productId = shelfItem.id,
                            productErpId = shelfItem.erpId,
                            filterParameters = viewModel.filterParametersValue.toFilterParametersArg()
                        )
                    )
                },
                onHeaderButtonClick = { isLeaf, categoryErpId ->
                    if (isLeaf) {
                        // Unlike the category-result path, a leaf header keeps the current
                        // filters.
                        findNavController().navigate(
                            ProductsOverviewDirections.openCategory(
                                erpId = categoryErpId,
                                filterParameters = viewModel.filterParametersValue.toFilterParametersArg()
                            )
                        )
                    } else {
                        findNavController().navigate(
                            ProductsOverviewDirections.openProductPreview(
                                erpId = categoryErpId,
                                directProducts = isCategorySelected(categoryErpId),
                                scopeId = scope.id,
                                productId = "",
                                productErpId = "",
                                filterParameters = viewModel.filterParametersValue.toFilterParametersArg()
                            )
                        )
                    }
                },
                onLoadMore = { viewModel.loadNextPageFor(it) },
                onSearchClick = ::routeToSearch
            )
            // Restored before the adapter is attached and before any shelves arrive from
            // observeShelves.
            controller.onRestoreInstanceState(viewModel.controllerBundle)
            it.adapter = controller.adapter
            // Called only after controller is assigned, because the observer feeds data into it.
            observeShelves(controller)
        }

        binding.deliveryInfoView.setOnChangeClickListener {
            findNavController().navigate(deeplinkProvider().internalDeliverySelect())
        }

        binding.filterButton.setOnFabClickListener {
            // The filter screen opens with the filters active at tap time and the current category
            // id.
            val filters = viewModel.filterParametersValue.toFilterParametersArg()

            AnalyticsHub.trackEvent(Events.Ecom.Filter.filterTap())
            findNavController().navigate(
                ProductsOverviewDirections.openFilters(
                    fragmentArgs = FilterFragmentArgs.CategoryFilter(
                        categoryId = navArgs.erpId,
                        filterParamsArg = filters
                    )
                )
            )
        }
        observeState()
        binding.recyclerView.addBottomPaddingWhenLaidOut(binding.filterButton)
        // Only Accepted results reload the overview, and any other result is ignored.
        observeResult<FilterSheetFragment.Result>(R.id.productsOverviewFragment, "filterRequest") { result ->
            if (result is FilterSheetFragment.Accepted) {
                // The accepted parameters become a filter group and replace the current filters on
                // refresh.
                viewModel.refresh(result.parameters.toFilterGroup())
            }
        }
    }
}
