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
import cz.pelvalin.mobile.rossmann.ecommerce.products.databinding.FragmentProductsOverviewBinding
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterSheetFragment
import cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy.ProductsOverviewController
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.deeplink.deepLinks
import app.extensions.addBottomPaddingWhenLaidOut
import mappers.toFilterParametersArg
import navigation.observeResult
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import products.ProductsOverviewArgs
import products.ShopIdObserver
import analytics2.ScreenNames
import app.util.ScopedFragment
import app.util.ViewState

class ProductsOverviewFragment : ScopedFragment(R.layout.fragment_products_overview) {

    private val binding by fragmentViewBinding(FragmentProductsOverviewBinding::bind)

    private val navArgs: ProductsOverviewArgs by navArgs()

    // a missing category id stands for the root category
    private fun isCategorySelected(id: String): Boolean =
        (navArgs.erpId ?: "X+ROOT") == id

    private val visibilityTracker = EpoxyVisibilityTracker()

    /**
     * The category id and initial filters from the navigation arguments are handed to the view
     * model when it is created.
     */
    private val viewModel: ProductsOverviewViewModel by stateViewModel {
        parametersOf(navArgs.erpId, navArgs.filterParameters)
    }

    lateinit var controller: ProductsOverviewController

    private fun observeState() {
        observeResult<Triple<String, String, Boolean>>(R.id.productsOverviewFragment, "key_selected_category") { (id, _, isLeafCategory) ->
            if (isLeafCategory) {
                findNavController().navigate(
                    ProductsOverviewFragmentDirections.openCategory(
                        selectedErpId = id,
                        filterParameters = FilterParametersArg()
                    )
                )
            } else {
                findNavController().navigate(
                    ProductsOverviewFragmentDirections.openProductPreview(
                        selectedErpId = id,
                        isCategorySelected = isCategorySelected(id),
                        scopeId = null,
                        productId = "",
                        productName = "",
                        filterParameters = FilterParametersArg()
                    )
                )
            }
        }

        viewModel.selectedDelivery.observe(viewLifecycleOwner, Observer {
            // The delivery info is hidden entirely while no delivery option is selected.
            binding.deliveryInfo.isVisible = it != null
            it?.also {
                val isPickup = it is DeliveryOption.HomeDeliveryWithAddress || it is DeliveryOption.PickUpDeliveryWithStore
                // A store name exists only for click-and-collect; every other option passes null.
                val shopName = (it as? DeliveryOption.ClickAndCollectWithStore)?.rossmannStore?.name
                binding.deliveryInfo.update(isPickup, shopName)
            }
        })

        // Each store id change reloads the overview so it matches the selected store.
        viewModel.storeIdLiveData.observe(viewLifecycleOwner, shopIdViewObserver)
    }

    private fun observeShelves(controller: ProductsOverviewController) {
        // Holds the last applied title so that the toolbar and screen tracking are updated only
        // when the title changes. It starts as "" rather than null, so a first title of "" sets
        // nothing and tracks nothing.
        var lastTitle: String? = ""
        viewModel.uiState.observe(viewLifecycleOwner, Observer {
            val isFilterShownPreUpdate = binding.filters.isVisible

            if (it is ViewState.Success) {
                val overview = it.value
                // The filters view shows as checked whenever the overview reports a non-default
                // filter.
                binding.filters.isChecked = !overview.defaultFilter
                if (overview.title != lastTitle) {
                    binding.toolbar.setTitle(overview.title, R.drawable.ic_arrow_drop_down)
                    AnalyticsHub.trackScreen(ScreenNames.getRegistrationAbortName(overview.title))
                    lastTitle = overview.title
                }
            }

            // a category without shelves is shown as empty
            val contentState = if (it is ViewState.Success && it.value.shelves.isEmpty()) {
                // Success with no shelves becomes SuccessEmpty, so the Success branch below only
                // ever receives a non-empty shelf list.
                ViewState.SuccessEmpty(it.value)
            } else {
                it
            }
            binding.stateProducts.apply {
                when (contentState) {
                    is ViewState.Loading -> {
                        setState(StateLayout.State.LOADING)
                        // Clears the list while loading so shelves from the previous result are
                        // not shown under the loading state.
                        controller.setData(emptyList())
                        binding.filters.isVisible = false
                    }
                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        if (contentState.overrideTitle) setEmptyTitle(contentState.title)
                        if (contentState.overrideDescription) setEmptyDescription(contentState.description)
                        if (contentState.overrideIcon) setEmptyIcon(contentState.icon)
                        if (contentState.overrideActionText) setEmptyActionText(contentState.actionText)
                        binding.filters.isVisible = true

                        // category can have no products, but has own title
                        if (!contentState.value?.title.isNullOrBlank()) {
                            setEmptyDescriptionFormatted(
                                R.string.product_list_empty_category,
                                contentState.value!!.title
                            )
                            setEmptyDescriptionResource(R.string.recomend_use_filter)
                            binding.toolbar.setTitle(contentState.value!!.title, R.drawable.ic_arrow_drop_down)
                        }
                    }

                    is ViewState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        controller.setData(contentState.value.shelves)
                        binding.filters.isVisible = true
                    }

                    is ViewState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                        setErrorTitle(contentState.message)
                        binding.filters.isVisible = false
                    }

                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                        binding.filters.isVisible = false
                        // The error action retries by refreshing with the current parameters.
                        setErrorTitleResource(R.string.product_list_default_title)
                            .setErrorDescriptionResource(R.string.components_coordinator_error_description)
                            .setErrorActionTextResource(R.string.product_details_no_candy)
                            .setErrorActionClickListener { viewModel.refresh() }
                    }
                }
            }

            // The filter impression is tracked once per hide-to-show change, not on every state
            // emission while the filters stay visible.
            if (isFilterShownPreUpdate.not() && binding.filters.isVisible) {
                AnalyticsHub.trackEvent(Events.Ecom.Filter.filterImpression())
            }
        })
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // The toolbar is expected to carry only this menu item. Any other id is treated as a
        // programming error and throws.
        if (item.itemId != R.id.toolbar_menu_item) {
            throw IllegalStateException("Unknown item $item")
        }
        findNavController().navigate(deepLinks().toolbarMenuItem())
        return true
    }

    private fun routeToSearch() {
        findNavController().navigate(ProductsOverviewFragmentDirections.openSearch())
    }

    override fun onDestroyView() {
        visibilityTracker.detach(binding.products)

        // The epoxy controller is rebuilt with every view, so its state is parked in the view
        // model. That keeps it across view recreation, for example when returning from the back
        // stack.
        val bundle = Bundle()
        controller.onSaveInstanceState(bundle)
        viewModel.controllerBundle = bundle
        super.onDestroyView()
    }

    private val shopIdViewObserver = ShopIdObserver {
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // The cleanable navigation icon appears only inside a category or under a producer filter.
        // On the unfiltered root screen the toolbar has no navigation icon.
        val hasProducerFilter = navArgs.filterParameters?.sorting?.get("producer") != null
        binding.toolbar.navigationIcon =
            if (navArgs.erpId != null || hasProducerFilter) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_bar_cleanable)
            } else {
                null
            }
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        binding.toolbar.onTitleClickListener = {
            findNavController().navigate(
                ProductsOverviewFragmentDirections.openQuickNavigation(navArgs.erpId)
            )
        }

        binding.products.also {
            visibilityTracker.attach(it)
            controller = ProductsOverviewController(
                requireContext(),
                cartButtonAction = { product, anchorView ->
                    CartButton.popup(product.id, anchorView)
                },
                productItemAction = { shelfItem, categoryId ->
                    findNavController().navigate(
                        ProductsOverviewFragmentDirections.openProductPreview(
                            selectedErpId = categoryId,
                            isCategorySelected = isCategorySelected(categoryId),
                            scopeId = scope?.g(),
                            productId = shelfItem.id,
                            productName = shelfItem.name,
                            filterParameters = viewModel.filterParameters.toFilterParametersArg()
                        )
                    )
                },
                categoryAction = { isLeaf, categoryErpId ->
                    if (isLeaf) {
                        findNavController().navigate(
                            ProductsOverviewFragmentDirections.openCategory(
                                selectedErpId = categoryErpId,
                                filterParameters = viewModel.filterParameters.toFilterParametersArg()
                            )
                        )
                    } else {
                        findNavController().navigate(
                            ProductsOverviewFragmentDirections.openProductPreview(
                                selectedErpId = categoryErpId,
                                isCategorySelected = isCategorySelected(categoryErpId),
                                scopeId = scope?.g(),
                                productId = "",
                                productName = "",
                                filterParameters = viewModel.filterParameters.toFilterParametersArg()
                            )
                        )
                    }
                },
                loadMore = viewModel::loadNextPageFor,
                clickSearch = ::routeToSearch
            )
            // Restored before the adapter is attached and before observeShelves pushes data, so
            // the saved state applies to the first build.
            controller.onRestoreInstanceState(viewModel.controllerBundle)
            it.adapter = controller.adapter
            observeShelves(controller)
        }

        binding.deliveryInfo.setOnChangeClickListener {
            findNavController().navigate(deepLinks().deliverySelection())
        }

        binding.filters.setOnFabClickListener {
            // Built from the view model rather than navArgs, so the sheet opens with the filters
            // currently applied, including ones changed on this screen.
            val filters = viewModel.filterParameters.toFilterParametersArg()

            AnalyticsHub.trackEvent(Events.Ecom.Filter.filterTap())
            findNavController().navigate(
                ProductsOverviewFragmentDirections.openFilters(
                    filterArgs = FilterFragmentArgs.CategoryFilter(
                        categoryId = navArgs.erpId,
                        remoteParameters = filters
                    )
                )
            )
        }
        observeState()
        binding.products.addBottomPaddingWhenLaidOut(binding.filters)
        // Only an Accepted result reloads with the chosen filters. Any other result leaves the
        // current list untouched.
        observeResult<FilterSheetFragment.Result>(R.id.productsOverviewFragment, "filterRequest") { result ->
            if (result is FilterSheetFragment.Accepted) {
                viewModel.refresh(result.parameters.filters)
            }
        }
    }
}
