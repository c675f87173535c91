/*
 * Runs a fulltext product search and exposes two separate views of it: a UiState saying whether
 * the latest search found products, and the observed search content mapped to shelf items. Query
 * text and the unavailable-products flag live in one state flow. Each query change or
 * delivery-preference change is debounced, then sent to the search use case. Paging and cart
 * actions each launch a coroutine in viewModelScope, so they are cancelled when the ViewModel is
 * cleared.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import bd.LoadCategoriesNextPage
import bd.LoadProducersNextPage
import bd.LoadProductsNextPage
import bd.ObserveFulltextSearchResult
import bd.SearchResultState

import ce.CartItem

import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.ObserveDeliveryPreferences
import cz.pelvalin.mobile.rossmann.ecommerce.products.domain.usecase.GetPriceInfoEnabledConfigProperty
import cz.pelvalin.mobile.rossmann.ecommerce.search.domain.SearchFulltextForCurrentStore
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity

import ae.GetOrderItemByProductId

import dd.SearchResults

import jf.AvailabilityInfo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import me.defaultFilterParameters

import result.ApiResult
import cz.pelvalin.mobile.rossmann.architecture.UiState

import wc.PagedResult

import yc.ProductItemMapper

import yf.ShelfItem

class ProductSearchViewModel(
    private val searchFulltext: SearchFulltextForCurrentStore,
    private val loadProductsNextPage: LoadProductsNextPage,
    private val loadProducersNextPage: LoadProducersNextPage,
    private val loadCategoriesNextPage: LoadCategoriesNextPage,
    private val insertProductsToCart: InsertProductsToCart,
    private val updateItemQuantity: UpdateProductQuantity,
    private val getOrderItemByProductId: GetOrderItemByProductId,
    observeFulltextSearchResult: ObserveFulltextSearchResult,
    observePhysicalCartItems: ObservePhysicalCartItems,
    observeDeliveryPreferences: ObserveDeliveryPreferences,
    getPriceInfoEnabledConfigProperty: GetPriceInfoEnabledConfigProperty
) :
    ViewModel() {

    /**
     * Each next-page loader keeps its own job, so a repeated request cancels the pending load of
     * the same kind while leaving the other two running.
     */
    private var productsNextPageJob: Job? = null
    private var categoriesNextPageJob: Job? = null
    private var producersNextPageJob: Job? = null

    /**
     * The same flow both re-triggers the search in observeQueryChanges and backs the exposed
     * LiveData.
     */
    private val deliveryPreferencesFlow: Flow<AvailabilityInfo> = observeDeliveryPreferences()
    private val deliveryPreferencesLiveData: LiveData<AvailabilityInfo> =
        deliveryPreferencesFlow.asLiveData()

    /**
     * With an empty query the first debounced emission fails the length check, so the state stays
     * Empty and no search is made.
     */
    private val queryState = MutableStateFlow(SearchQuery("", false))

    /**
     * combine waits until all three sources have emitted once, then re-runs mapSearchResult
     * whenever any of them changes, so a cart change alone re-maps the products.
     */
    val searchResultData: LiveData<SearchResults> = combine(
        observeFulltextSearchResult(),
        observePhysicalCartItems(),
        getPriceInfoEnabledConfigProperty(),
        ::mapSearchResult
    ).asLiveData()

    /**
     * Starts as Empty, so observers see no loading indicator before the first query qualifies.
     */
    private val searchResultStateFlow = MutableStateFlow<UiState<Boolean>>(UiState.Empty())
    val searchResultState: LiveData<UiState<Boolean>> = searchResultStateFlow.asLiveData()

    val deliveryPreferences: LiveData<AvailabilityInfo>
        get() = deliveryPreferencesLiveData

    /**
     * Only products are converted, each together with the current cart list and price-info flag.
     * Categories, producers and the products' hasMore flag pass through unchanged.
     */
    private fun mapSearchResult(
        resultState: SearchResultState,
        cartItems: List<CartItem>,
        isPriceInfoEnabled: Boolean
    ): SearchResults {
        val products = PagedResult(
            items = resultState.products.items.map {
                ProductItemMapper.toShelfItem(
                    it,
                    cartItems,
                    isPriceInfoEnabled
                )
            },
            hasMore = resultState.products.hasMore
        )
        return SearchResults(
            products = products,
            categories = resultState.categories,
            producers = resultState.producers
        )
    }

    /**
     * Property initializers and init blocks run in textual order, so queryState,
     * deliveryPreferencesFlow and searchResultStateFlow already exist when collection starts here.
     */
    init {
        observeQueryChanges()
    }

    private fun observeQueryChanges() {
        viewModelScope.launch {
            // The delivery value is dropped, but its changes still re-emit the current query, so
            // the search reruns for a new preference. Typing "sh", "sha", "sham" within 500 ms
            // searches only "sham".
            combine(queryState, deliveryPreferencesFlow) { query, _ -> query }.debounce { 500L }
                .collect {
                    // Queries of zero or one character, such as "a", clear the state without
                    // calling the search.
                    if (it.value.length < 2) {
                        searchResultStateFlow.value = UiState.Empty()
                        return@collect
                    }
                    searchResultStateFlow.value = UiState.Loading
                    val result = searchFulltext(
                        it.value,
                        it.showUnavailableProducts,
                        defaultFilterParameters()
                    )
                    // Reduce the search result to whether any products were found
                    val hasProducts: ApiResult<Boolean> = when (result) {
                        is ApiResult.Success -> ApiResult.success(result.data.products.items.isNotEmpty())
                        is ApiResult.Failure -> ApiResult.failure(
                            result.message,
                            result.data?.let { data -> data.products.items.isNotEmpty() }
                        )
                        is ApiResult.Error -> ApiResult.error(
                            result.throwable,
                            result.data?.let { data -> data.products.items.isNotEmpty() }
                        )
                    }
                    searchResultStateFlow.value = when (hasProducts) {
                        is ApiResult.Success ->
                            if (!hasProducts.data) UiState.Empty() else UiState.Success(hasProducts.data)
                        is ApiResult.Failure -> UiState.Failure(hasProducts.message, hasProducts.data)
                        is ApiResult.Error -> UiState.Error(hasProducts.throwable, hasProducts.data)
                    }
                }
        }
    }

    fun loadProductsForNextPage() {
        // Cancelling first keeps at most one products page load in flight from this ViewModel.
        productsNextPageJob?.cancel()
        productsNextPageJob = viewModelScope.launch {
            loadProductsNextPage()
        }
    }

    fun setQuery(query: String, showUnavailableProducts: Boolean) {
        // StateFlow skips values equal to the current one, so repeating the same text and flag
        // starts no new search.
        queryState.value = SearchQuery(query, showUnavailableProducts)
    }

    fun updateItemQuantity(shelfItem: ShelfItem, quantity: Int) {
        viewModelScope.launch {
            // If no order item exists for the product, the quantity update is skipped silently.
            getOrderItemByProductId(shelfItem.productId)?.let {
                updateItemQuantity.invoke(it.id, quantity)
            }
        }
    }

    fun addProductToCart(shelfItem: ShelfItem) {
        viewModelScope.launch {
            insertProductsToCart(shelfItem.productId)
        }
    }

    fun loadCategoriesForNextPage() {
        categoriesNextPageJob?.cancel()
        categoriesNextPageJob = viewModelScope.launch {
            loadCategoriesNextPage()
        }
    }

    fun loadProducersForNextPage() {
        producersNextPageJob?.cancel()
        producersNextPageJob = viewModelScope.launch {
            loadProducersNextPage()
        }
    }

    /**
     * Data-class equality compares both fields, which is what lets queryState drop repeated
     * identical queries.
     */
    private data class SearchQuery(
        val value: String,
        val showUnavailableProducts: Boolean
    )

    companion object
}
