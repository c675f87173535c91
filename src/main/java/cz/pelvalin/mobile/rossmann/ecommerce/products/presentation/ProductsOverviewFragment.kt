/*
 * Shows a category's products as an Epoxy list of shelves. The list is driven by a Koin-scoped
 * view model that is built from the category id and filters in the navigation arguments. The view
 * model's `shelves` LiveData is turned into StateLayout states and controller data, and every
 * controller callback navigates to another overview, a product list or search. Results from the
 * filter sheet and the category picker come back through `observeResult`, and each shop id change
 * reloads the shelves. The controller's state is stored in the view model in `onDestroyView` and
 * restored in the next `onViewCreated`, so it survives view recreation.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.airbnb.epoxy.EpoxyVisibilityTracker

import cz.pelvalin.mobile.rossmann.EventBus
import cz.pelvalin.mobile.rossmann.architecture.koinScope
import cz.pelvalin.mobile.rossmann.ecommerce.R
import cz.pelvalin.mobile.rossmann.ecommerce.databinding.FragmentProductsOverviewBinding
import cz.pelvalin.mobile.rossmann.ecommerce.products.presentation.epoxy.ProductsOverviewController
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.filter.presentation.ProductsFilterSheetFragment
import cz.pelvalin.mobile.rossmann.user.model.DeliveryMethod
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding

import filtermapping.mapToSearchFilterParametersArg

import io.ktor.client.plugins.ResponseException

import navigationresult.observeResult

import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

import productsoverview.ProductsOverviewContent
import productsoverview.ProductsOverviewFragmentArgs
import productsoverview.ProductsOverviewFragmentDirections
import productsoverview.ValueObserver

import routes.RegistrationRoute

import scrolling.attachTo

import cz.pelvalin.mobile.rossmann.architecture.UiState

/**
 * Shows available products ordered by categories.
 */
class ProductsOverviewFragment : Fragment(R.layout.fragment_products_overview), AndroidScopeComponent {

    /**
     * The id of this scope is forwarded as `shopId` when a shelf or a non-leaf category is opened,
     * so a null scope sends a null shop id.
     */
    override var scope: Scope? = null

    /**
     * This is assigned in every `onViewCreated` and read again in `onDestroyView`, so touching it
     * before the first view exists throws `UninitializedPropertyAccessException`.
     */
    lateinit var controller: ProductsOverviewController
    private val binding: FragmentProductsOverviewBinding by viewBinding(FragmentProductsOverviewBinding::bind)

    private val navArgs: ProductsOverviewFragmentArgs by navArgs()

    /**
     * The parameter lambda runs only on first access of the view model, so the navigation
     * arguments are read once the fragment has them.
     */
    private val viewModel: ProductsOverviewViewModel by stateViewModel {
        parametersOf(navArgs.categoryId, navArgs.filters)
    }

    /**
     * One tracker lives for the fragment's whole life, and it is attached to each new RecyclerView
     * and detached in `onDestroyView`.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    /**
     * One observer instance is reused for every view, and it routes shop id values to
     * `observeShopIdSelection`.
     */
    private val shopIdViewObserver = ValueObserver(::observeShopIdSelection)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.koinScope()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Toolbar, sets toolbar navigation and fills it with data **/
        binding.toolbar.setNavigationOnClickListener(::navigateUp)
        // The navigation icon is shown for a category or a producer filter only
        val isProducerFilter = navArgs.filters?.parameters?.get("producer") != null
        // A back icon appears for a category argument or a filter with a `producer` key. For
        // example, a null category with `producer` set still shows it, while a null category with
        // no filters shows none.
        binding.toolbar.navigationIcon =
            if (navArgs.categoryId != null || isProducerFilter) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
            } else {
                null
            }
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemSelected)
        // Tapping the title opens the category picker at the current category, which is null on
        // the root overview.
        binding.toolbar.setOnTitleClickListener {
            findNavController().navigate(ProductsOverviewFragmentDirections.toCategories(navArgs.categoryId))
        }

        /** Products recycler view, create controller and set it to the adapter and observe shelves **/
        visibilityTracker.attach(binding.products)
        // A new controller is built for each view. Its lambdas look up the NavController and the
        // view model's filters at click time, so they always navigate with the current filters.
        controller = ProductsOverviewController(
            context = requireContext(),
            onAddToCartClick = { item, view -> CartButton.addToCart(item.productOrReferenceErpId, view) },
            onShelfClick = { item, categoryId ->
                findNavController().navigate(
                    ProductsOverviewFragmentDirections.toProductsOverview(
                        categoryErpId = categoryId,
                        categoryIsSelected = categoryId.isCategorySelected(),
                        shopId = scope?.id,
                        productOrReferenceErpId = item.productOrReferenceErpId,
                        productOrReferenceId = item.productOrReferenceId,
                        filters = viewModel.filters.mapToSearchFilterParametersArg()
                    )
                )
            },
            onCategoryClick = { isLeafCategory, categoryErpId ->
                if (isLeafCategory) {
                    // A leaf category has no sub-shelves, so it opens the flat product list that
                    // carries the current filters.
                    findNavController().navigate(
                        ProductsOverviewFragmentDirections.toProductList(
                            categoryId = categoryErpId,
                            filters = viewModel.filters.mapToSearchFilterParametersArg()
                        )
                    )
                } else {
                    // A non-leaf category opens another overview with empty product ids, keeping
                    // the current filters and the shop id from the scope.
                    findNavController().navigate(
                        ProductsOverviewFragmentDirections.toProductsOverview(
                            categoryErpId = categoryErpId,
                            categoryIsSelected = categoryErpId.isCategorySelected(),
                            shopId = scope?.id,
                            productOrReferenceErpId = "",
                            productOrReferenceId = "",
                            filters = viewModel.filters.mapToSearchFilterParametersArg(),
                        )
                    )
                }
            },
            loadNextPage = viewModel::loadNextPageFor,
            retryLoadNextPage = ::routeToSearch
        )
        // The state saved by `onDestroyView` is put back before the adapter is attached, so the
        // new list starts from the earlier controller state.
        controller.onRestoreInstanceState(viewModel.controllerState)
        binding.products.setAdapter(controller.adapter)
        observeShelves(controller)

        /** Delivery info view */
        binding.deliveryInfo.setOnChangeClickListener {
            findNavController().navigate(ProductsOverviewFragmentDirections.toDeliveryMethod())
        }
        binding.filters.setOnFabClickListener {
            // The current filters are mapped to arguments before `openedFilters` is called, and
            // then the sheet opens for this category.
            val args = viewModel.filters.mapToSearchFilterParametersArg()
            viewModel.openedFilters()
            findNavController().navigate(ProductsOverviewFragmentDirections.toFilter(navArgs.categoryId, args))
        }
        observeSelections()
        binding.products.attachTo(binding.filters)
        // Only an `Accepted` result under the `filterRequest` key reopens the overview with new
        // filter parameters, and any other result is ignored.
        observeResult(R.id.productsOverviewFragment, "filterRequest") { result: ProductsFilterSheetFragment.Result ->
            if (result is ProductsFilterSheetFragment.Accepted) {
                viewModel.open(result.arg.toFilterParameters())
            }
        }
    }

    private fun observeSelections() {
        observeResult(R.id.productsOverviewFragment, "key_selected_category", ::observeCategorySelectionAdapter)
        // The banner is hidden unless a delivery method is set. When it shows, it gets whether
        // delivery is `HOME` and the shop's daily hours, which are null when there is no shop.
        viewModel.deliverySelection.observe(viewLifecycleOwner) { deliveryMethod ->
            binding.deliveryInfo.isVisible = deliveryMethod?.method != null
            deliveryMethod?.let {
                binding.deliveryInfo.update(
                    deliveryMethod.method == DeliveryMethod.HOME,
                    deliveryMethod.shop?.dailyOpenHours
                )
            }
        }
        // A shop id change only triggers a shelf reload, and the id value itself is not used here.
        viewModel.shopIdSelection.observe(viewLifecycleOwner, shopIdViewObserver)
    }

    /**
     * The first element of the triple is the category id and the third is the leaf flag. Unlike
     * the controller's category click, this path drops the current filters and the shop id.
     */
    private fun observeCategorySelectionAdapter(triple: Triple<String, String, Boolean>) {
        val categoryId = triple.first
        val isLeafCategory = triple.third

        if (isLeafCategory) {
            findNavController().navigate(
                ProductsOverviewFragmentDirections.toProductList(
                    categoryId,
                    FilterParametersArg()
                )
            )
        } else {
            findNavController().navigate(
                ProductsOverviewFragmentDirections.toProductsOverview(
                    categoryErpId = categoryId,
                    categoryIsSelected = (categoryId.isCategorySelected()),
                    shopId = null,
                    productOrReferenceErpId = "",
                    productOrReferenceId = "",
                    filters = FilterParametersArg()
                )
            )
        }
    }

    /**
     * With the argument `"123"`, only `"123".isCategorySelected()` is true. With no argument, only
     * the root id matches.
     */
    private fun String.isCategorySelected(): Boolean {
        // Without a category argument the root category is the selected one
        return (navArgs.categoryId ?: "X+ROOT") == this
    }

    private fun observeShopIdSelection(shopId: String?) {
        viewModel.loadShelves()
    }

    private fun navigateUp(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Only the registration item is handled, and any other item id throws `IllegalStateException`.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_registration -> {
                val direction = RegistrationRoute.from(this).destination()
                findNavController().navigate(direction)
                true
            }
            else -> throw IllegalStateException("Unknown item $item")
        }
    }

    /**
     * This is the error button's handler, and it reloads the whole shelf list.
     */
    private fun retryLoad(v: View) {
        viewModel.loadShelves()
    }

    /**
     * The controller calls this as its `retryLoadNextPage` callback.
     */
    private fun routeToSearch() {
        findNavController().navigate(ProductsOverviewFragmentDirections.toSearch())
    }

    private fun observeShelves(controller: ProductsOverviewController) {
        // `hideFilterFab` holds the filter button's visibility from before this update, so the
        // check at the end fires only when the button goes from hidden to visible.
        viewModel.shelves.observe(viewLifecycleOwner) { state ->
            val hideFilterFab = binding.filters.isVisible
            // An overview without shelves is shown as the empty state
            val overviewContentUiState: UiState<ProductsOverviewContent> = when (state) {
                is UiState.Success -> {
                    val overview = state.data
                    // The breadcrumbs and the filter checked state are set for every success, even
                    // when it is then turned into the empty state. For example, `filtersEmpty`
                    // false gives a checked button.
                    binding.toolbar.setData(overview.breadcrumbs, R.drawable.ic_breadcrumb_arrow)
                    binding.filters.setChecked(!overview.filtersEmpty)
                    when {
                        // A success with zero shelves becomes a default `UiState.Empty()`, so its
                        // `has*` flags decide which empty texts are applied.
                        overview.shelves.isEmpty() ->
                            UiState.Empty()
                        else ->
                            state
                    }
                }
                else -> state
            }
            when (overviewContentUiState) {
                is UiState.Loading -> {
                    binding.stateProducts.setState(StateLayout.State.LOADING)
                    // Loading clears the list by passing no shelves and `false` for load-more, and
                    // it hides the filter button.
                    controller.setData(emptyList(), false)
                    binding.filters.isVisible = false
                }
                is UiState.Empty -> {
                    binding.stateProducts.setState(StateLayout.State.SUCCESS_EMPTY)
                    // Only the resources flagged as present are applied, so any text that is not
                    // set keeps whatever the layout already shows.
                    if (overviewContentUiState.hasTitle) {
                        binding.stateProducts.emptyTitle(overviewContentUiState.titleRes)
                    }
                    if (overviewContentUiState.hasSubtitle) {
                        binding.stateProducts.emptySubtitle(overviewContentUiState.subtitleRes)
                    }
                    if (overviewContentUiState.hasRetryText) {
                        binding.stateProducts.emptyRetryText(overviewContentUiState.retryTextRes)
                    }
                    if (overviewContentUiState.hasRetryDrawable) {
                        binding.stateProducts.emptyRetryDrawable(overviewContentUiState.retryDrawableRes)
                    }
                    binding.filters.isVisible = true
                }
                is UiState.Success -> {
                    binding.stateProducts.setState(StateLayout.State.SUCCESS)
                    val overview = overviewContentUiState.data
                    // `loadMore` tells the controller whether to offer loading the next page,
                    // which it fetches through `loadNextPageFor`.
                    controller.setData(overview.shelves, overview.loadMore)
                    binding.filters.isVisible = true
                }
                is UiState.Failure -> {
                    binding.stateProducts.setState(StateLayout.State.FAILURE)
                    val overview =
                        overviewContentUiState.data
                    binding.stateProducts.failureMessage(overviewContentUiState.message)
                    binding.filters.isVisible = false
                }
                is UiState.Error -> {
                    val exception = overviewContentUiState.exception
                    // A response with status 451 is posted as `geoblock` on the event bus, and the
                    // state layout and filter button are left as they were.
                    if (exception is ResponseException && exception.response.status.value == 451) {
                        EventBus.instance.post("geoblock")
                    } else {
                        binding.stateProducts.setState(StateLayout.State.ERROR)
                        val overview =
                            overviewContentUiState.data
                        binding.filters.isVisible = false
                        // The error texts are fixed resources, and the button retries through
                        // `retryLoad`.
                        binding.stateProducts
                            .errorTitle(R.string.error_title)
                            .errorMessage(R.string.error_message)
                            .errorButtonText(R.string.retry)
                            .onErrorButtonClick(::retryLoad)
                    }
                }
                else -> Unit
            }
            // Tell the view model when the filter button has just appeared
            if (!hideFilterFab && binding.filters.isVisible) {
                viewModel.onFiltersShown()
            }
        }
    }

    /**
     * The tracker is detached and the controller state is handed to the view model before `super`,
     * while the binding and the controller are still usable.
     */
    override fun onDestroyView() {
        visibilityTracker.detach(binding.products)
        val state = Bundle()
        controller.onSaveInstanceState(state)
        viewModel.saveControllerState(state)
        super.onDestroyView()
    }
}
