/*
 * Drives a category product listing by combining the observed category, the physical cart items, a
 * price-info flag and the outcome of the last refresh into one UiState of shelves, exposed as
 * LiveData. Collecting uiState first triggers a refresh that loads the category for the category
 * id of the currently selected delivery. The screen calls refresh, paging and filter logging
 * afterwards. The filter parameters live only in memory and are replaced with the filter
 * parameters of each non-null category that arrives, so a refresh without arguments reuses the
 * latest ones.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.presentation

import analytics.LogFilterImpression
import analytics.LogFilterTap
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cart.CartItem
import catalog.LoadNextPage
import catalog.ObserveCategory
import catalog.RefreshCategory
import categories.Category
import result.ApiResult
import cz.pelvalin.mobile.rossmann.architecture.UiState
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.ObserveDeliveryPreferences
import cz.pelvalin.mobile.rossmann.ecommerce.products.domain.usecase.GetPriceInfoEnabledConfigProperty
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import filter.FilterParameters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.AvailabilityMapper
import mapper.ShelfItemMapper
import overview.ProductsOverviewContent
import resources.StringRes
import shelf.Shelf

class ProductsOverviewViewModel(
    private val context: Context,
    private val savedState: SavedStateHandle,
    initialFilterParameters: FilterParameters,
    observeCategory: ObserveCategory,
    observePhysicalCartItems: ObservePhysicalCartItems,
    private val loadNextPage: LoadNextPage,
    private val refreshCategory: RefreshCategory,
    observeSelectedDelivery: ObserveDeliveryPreferences,
    private val logFilterImpression: LogFilterImpression,
    private val logFilterTap: LogFilterTap,
    getPriceInfoEnabledConfigProperty: GetPriceInfoEnabledConfigProperty
) : ViewModel() {

    private val selectedDelivery = observeSelectedDelivery()

    /**
     * With a 1 ms timeout, the delivery flow stops almost as soon as the last observer goes
     * inactive.
     */
    val deliveryInfo = selectedDelivery.asLiveData(timeoutInMs = 1L)

    /**
     * A null delivery maps to a null id, and observers are notified only when the id actually
     * changes.
     */
    val categoryId = selectedDelivery.map { info ->
        info?.let { AvailabilityMapper.id(it) }
    }
        .distinctUntilChanged().asLiveData(timeoutInMs = 1L)

    /**
     * Holds only the outcome of the last refresh; the content shown always comes from
     * observeCategory.
     */
    private val uiStateFlow = MutableStateFlow<UiState<Category>>(UiState.Idle)

    /**
     * Kept in the SavedStateHandle under "controller", so it survives recreation of the ViewModel.
     */
    var controllerState: Bundle?
        get() {
            return savedState.get<Bundle>("controller")
        }
        set(value) {
            savedState["controller"] = value
        }

    private var filterParametersField = initialFilterParameters

    var filterParameters: FilterParameters
        get() {
            return filterParametersField
        }
        /**
         * Only the combine lambda in uiState writes this value.
         */
        private set(value) {
            filterParametersField = value
        }

    /**
     * onStart runs refresh on every start of collection. With the 60 s timeout, observers that
     * return within a minute keep the running flow and do not refresh again.
     */
    val uiState = combine(
        observeCategory(),
        observePhysicalCartItems(),
        uiStateFlow,
        getPriceInfoEnabledConfigProperty()
    ) { category, cartItems, state,priceInfoEnabled ->
        if (category != null) filterParameters = category.filterParameters

        // Success and Empty both render from the observed category, not from the refresh data. A
        // null category gives an empty name, no shelves and canLoadMore true.
        if (state is UiState.Success || state is UiState.Empty) {
            UiState.Success(
                ProductsOverviewContent(
                    category?.name ?: "",
                    if (category != null) buildShelves(category, cartItems,priceInfoEnabled) else emptyList(),
                    category == null || category.filterParameters.canLoadMore,priceInfoEnabled
                )
            )
        } else if (state is UiState.Error) {
            // The refresh data is dropped; the Error and Message states carry null.
            UiState.Error(
                state.throwable, null
            )
        } else if (state is UiState.Message) {
            UiState.Message(
                state.message, null
            )
        } else {
            UiState.Idle
        }

    }
        .onStart { refresh() }
        .asLiveData(timeoutInMs = 60_000L)

    /**
     * The default argument is read at call time, so it picks up the latest filterParameters.
     * Setting Idle first makes uiState emit Idle until the request finishes.
     */
    fun refresh(parameters: FilterParameters = filterParameters) = viewModelScope.launch {
        uiStateFlow.value = UiState.Idle
        viewModelScope.launch {
            // Takes one snapshot of the delivery rather than following later changes.
            val currentDelivery = selectedDelivery.first()
            val categoryId = currentDelivery?.let { AvailabilityMapper.id(it) }

            uiStateFlow.value = when (val result = refreshCategory(parameters,categoryId)) {
                is ApiResult.Success -> UiState.Success(result.data)
                is ApiResult.Exception -> UiState.Message(result.message, result.data)
                is ApiResult.Error -> UiState.Error(result.throwable, result.data)
            }
        }
    }

    /**
     * Does not touch uiStateFlow, so the screen changes only through new emissions from
     * observeCategory.
     */
    fun loadNextPageFor(categoryId: String) = viewModelScope.launch {
        loadNextPage(categoryId)
    }

    fun trackFilterImpression() {
        logFilterImpression()
    }

    fun trackFilterTap() {
        logFilterTap()
    }

    //region Helpers

    private fun buildShelves(category: Category, cartItems: List<CartItem>,priceInfoEnabled:Boolean): List<Shelf> {
        // Each child category becomes a shelf titled with its own name. For example, three
        // children plus own products give four shelves, with the products shelf last under the
        // localized title.
        val shelves = category.children?.map { shelfFor(it, cartItems, null,priceInfoEnabled) } ?: emptyList()

        return if (category.products.isNotEmpty()) shelves + shelfFor(
            category,
            cartItems,
            context.getString(StringRes.categoryProductsTitle),priceInfoEnabled)
        else shelves
    }

    /**
     * The shelf is flagged as failed whenever the category's loadState holds an error.
     */
    private fun shelfFor(
        category: Category,
        cartItems: List<CartItem>,
        title: String?,priceInfoEnabled:Boolean
    ) = Shelf(
        category.id, title ?: category.name, category.products.map { model ->
            ShelfItemMapper.map(model, cartItems,priceInfoEnabled)
        }, category.hasNextPage, category.loadState.error != null
    )

    //endregion

}
