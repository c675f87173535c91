/*
 * Drives the product search screen by turning the typed query, the selected delivery and the
 * filter parameters into two LiveData streams: the list content (`searchResults`) and a
 * screen-level ViewState. The query is debounced and, below two characters, the screen shows
 * search history or recommendations; otherwise it shows fulltext results combined with the cart's
 * order items. The init collector runs the fulltext search use case for each query and filter
 * change, and it schedules a delayed analytics report that a newer search cancels. The other
 * public methods pass user actions to use cases in viewModelScope: history saving, cart changes
 * and paging.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import app.search.domain.ClearSearchHistory
import app.search.domain.FulltextSearchResult
import app.search.domain.GetCategories2
import app.search.domain.GetProducers
import app.search.domain.GetProducts
import app.search.domain.GetSearchHistory
import app.search.domain.ObserveFulltextResults
import app.search.domain.ObserveSearchHistory
import app.search.domain.Producer
import app.search.domain.SaveSearchTerm
import cz.pelvalin.mobile.rossmann.products.search.domain.SearchFulltextForCurrentStore
import app.search.domain.SearchHistoryResult
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import app.analytics.AnalyticsHub
import app.checkout.CartItemLookup
import app.product3.ProductCategory2
import app.pricing.OrderItem
import resources.R
import app.util.AsyncResult
import app.util.PartialList
import app.util.ViewState
import catalog.model.ProductItem
import filter.FilterParameters
import filter.empty
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import mapping.toProductItem

/**
 * The observe* constructor parameters are not stored as fields; they are only used while the
 * property initializers build the flows.
 */
class ProductSearchViewModel(
    private val searchFulltext: SearchFulltextForCurrentStore,
    private val loadProductsNextPage: GetProducts,
    private val loadProducersNextPage: GetProducers,
    private val loadCategoriesNextPage: GetCategories2,
    private val insertProductsToCart: InsertProductsToCart,
    private val updateItemQuantity: UpdateProductQuantity,
    private val getOrderItemByProductId: CartItemLookup,
    private val getSearchHistory: GetSearchHistory,
    private val addToSearchHistory: SaveSearchTerm,
    private val deleteSearchHistoryUseCase: ClearSearchHistory,
    observeSearchHistory: ObserveSearchHistory,
    observeFulltextSearchResult: ObserveFulltextResults,
    observePhysicalCartItems: ObservePhysicalCartItems,
    observeSelectedDelivery: ObserveSelectedDelivery,
) : ViewModel() {

    data class SearchQuery(
        val value: String,
        val showUnavailableProducts: Boolean
    ) {
        /**
         * For example, "a" fails and "ab" passes. This threshold chooses both the branch in
         * searchResults and the branch in the init collector.
         */
        fun isQueryLongEnough() = value.length >= 2
    }

    data class UiConfig(
        val showFilterButton: Boolean = false
    )

    private val selectedDeliveryFlow = observeSelectedDelivery()
    private val searchHistoryFlow = observeSearchHistory.searchHistory
    /**
     * This flow starts from empty(). Afterwards, updateSearchQuery replaces it with
     * FilterParameters.create(null) whenever the query text changes.
     */
    private val searchParametersFlow = MutableStateFlow(empty())
    /**
     * The initial query is empty, so the first emission is below the threshold and the screen
     * starts on the history branch.
     */
    private val searchQueryFlow = MutableStateFlow(SearchQuery("", false))
    val searchParameters get() = searchParametersFlow.value
    val searchQuery get() = searchQueryFlow.value

    /**
     * Combining with the delivery flow re-emits the current query whenever the selected delivery
     * changes, so results refresh for the new delivery. Nothing is emitted until the delivery flow
     * has produced a value. The debounce passes a value only after 300 ms without a newer one:
     * typing "sh", "sha" and "shampoo" within that window yields only "shampoo".
     */
    private val debouncedQuery = searchQueryFlow
        .combine(selectedDeliveryFlow) { query, _ -> query }
        .debounce(300)
    /**
     * flatMapLatest cancels the previous inner flow on every new debounced query, so a stale
     * branch never keeps emitting. The history branch can emit null.
     */
    val searchResults = debouncedQuery
        .flatMapLatest { query ->
            if (query.isQueryLongEnough()) {
                // This re-subscribes to debouncedQuery, which runs its own debounce, so the query
                // value arrives about 300 ms after the branch starts. combine waits until all four
                // flows have emitted once, then calls the four-argument mapToProductSearchVo
                // overload.
                combine(
                    debouncedQuery,
                    observeFulltextSearchResult.results,
                    observePhysicalCartItems(),
                    selectedDeliveryFlow,
                    ::mapToProductSearchVo
                )
            } else {
                // This uses the two-argument overload, which yields null when both history and
                // recommendations are empty.
                searchHistoryFlow
                    .combine(selectedDeliveryFlow, ::mapToProductSearchVo)
            }
        }
        .asLiveData()

    /**
     * This flow is written by the init collector and by deleteSearchHistory.
     */
    private val searchHistoryUiStateFlow: MutableStateFlow<ViewState<UiConfig>> =
        MutableStateFlow(ViewState.Empty)
    val searchHistoryUiStateLiveData = searchHistoryUiStateFlow.asLiveData()

    init {
        viewModelScope.launch {
            // The state is recomputed for every change of either the debounced query or the filter
            // parameters.
            combine(
                debouncedQuery,
                searchParametersFlow
            ) { query, parameters ->
                if (!query.isQueryLongEnough()) {
                    searchHistoryUiStateFlow.value = getSearchHistoryUiState()
                } else {
                    // This clears the previous state before the suspending search starts, so
                    // observers do not keep showing the old result while the new one loads.
                    searchHistoryUiStateFlow.value = ViewState.Empty
                    searchHistoryUiStateFlow.value = getFulltextUiState(query, parameters)
                }
            }.collect()
        }
    }

    fun addCategoryToSearchHistory(category: ProductCategory2) = viewModelScope.launch {
        addToSearchHistory.execute(category.title)
    }

    fun addProducerToSearchHistory(producer: Producer) = viewModelScope.launch {
        addToSearchHistory.execute(producer.name)
    }

    fun addProductToCart(productItem: ProductItem) {
        viewModelScope.launch {
            insertProductsToCart.invoke(productItem.id)
        }
    }

    fun addProductToSearchHistory(productItem: ProductItem) = viewModelScope.launch {
        addToSearchHistory.execute(productItem.name)
    }

    fun addQueryToSearchHistory() = viewModelScope.launch {
        // This applies the same two-character threshold as isQueryLongEnough, but to the current
        // undebounced query.
        if (searchQueryFlow.value.value.length >= 2) {
            addToSearchHistory.execute(searchQueryFlow.value.value)
        }
    }

    fun deleteSearchHistory() = viewModelScope.launch {
        deleteSearchHistoryUseCase.execute()
        // The history state is refreshed here because the init collector reacts only to query and
        // parameter changes, not to the history being cleared.
        searchHistoryUiStateFlow.value = getSearchHistoryUiState()
    }

    /**
     * Each load*ForNextPage call cancels its own previous job before launching, so at most one
     * request per list runs. A repeated call restarts the load instead of queueing it.
     */
    private var categoriesPageJob: Job? = null
    fun loadCategoriesForNextPage() {
        categoriesPageJob?.cancel()
        categoriesPageJob = viewModelScope.launch {
            loadCategoriesNextPage.execute()
        }
    }

    private var producersPageJob: Job? = null
    fun loadProducersForNextPage() {
        producersPageJob?.cancel()
        producersPageJob = viewModelScope.launch {
            loadProducersNextPage.execute()
        }
    }

    private var productsPageJob: Job? = null
    fun loadProductsForNextPage() {
        productsPageJob?.cancel()
        productsPageJob = viewModelScope.launch {
            loadProductsNextPage.execute()
        }
    }

    private var fulltextJob: Job? = null
    fun updateSearchQuery(query: String, showUnavailableProducts: Boolean) {
        val oldQuery = searchQueryFlow.value.value
        // This cancels a pending analytics report so the old search is not reported after the
        // query changed within its one-second delay.
        fulltextJob?.cancel()
        searchQueryFlow.value = SearchQuery(query, showUnavailableProducts)
        // Only the text is compared, so toggling showUnavailableProducts alone keeps the current
        // filters. The new SearchQuery is still emitted, so the state is recomputed with those
        // filters.
        if (query != oldQuery) {
            // reset the search parameters if the query was changed
            searchParametersFlow.value = FilterParameters.create(null)
        }
    }

    fun updateSearchParameters(parameters: FilterParameters) {
        searchParametersFlow.value = parameters
    }

    fun updateItemQuantity(productItem: ProductItem, quantity: Int) {
        viewModelScope.launch {
            // If the product has no cart item, nothing is updated.
            val orderItem = getOrderItemByProductId.findCartItem(productItem.id)
            if (orderItem != null) {
                updateItemQuantity.updateQuantity(
                    orderItemId = orderItem.id,
                    quantity = quantity
                )
            }
        }
    }

    private suspend fun getFulltextUiState(
        query: SearchQuery,
        parameters: FilterParameters
    ): ViewState<UiConfig> {
        // Error and Failure results may still carry a value, which is why value is read as
        // nullable below.
        val result = searchFulltext(query.value, query.showUnavailableProducts, parameters)

        // map to view state
        val fulltextResult = result.value
        val hasProducts = fulltextResult?.products?.data?.isNotEmpty() ?: false
        val hasRecommendations = fulltextResult?.let {
            it.recommendedProducts.isNotEmpty() ||
                it.recommendedProducers.isNotEmpty() ||
                it.recommendedCategories.isNotEmpty()
        } ?: false

        // report the search to analytics after a short delay, unless a newer search replaces it
        fulltextJob?.cancel()
        // The report is sent one second later unless another search or updateSearchQuery cancels
        // this job first. Without a value, the report falls back to 0 results and plus = false.
        fulltextJob = viewModelScope.launch {
            delay(1000)
            val fulltextResultForAnalytics = result.value
            AnalyticsHub.trackEvent(
                Events.Ecom.Fulltext.viewSearchResults(
                    searchTerm = query.value,
                    resultsNumber = fulltextResultForAnalytics?.totalProducts ?: 0L,
                    plus = fulltextResultForAnalytics?.overrun ?: false
                )
            )
        }

        // On success, products show the filter button; recommendations alone hide it; with
        // neither, the empty-search text is shown. Error and Failure attach UiConfig() (button
        // hidden) only when a partial value exists, and null otherwise.
        return when (result) {
            is AsyncResult.Success -> {
                when {
                    hasProducts -> ViewState.Success(UiConfig(true))
                    hasRecommendations -> ViewState.Success(UiConfig(false))
                    else -> ViewState.SuccessEmpty(description = R.string.empty_search)
                }
            }
            is AsyncResult.Error -> ViewState.Error(
                result.throwable,
                result.value?.let { UiConfig() }
            )
            is AsyncResult.Failure -> ViewState.Failure(
                result.message,
                result.value?.let { UiConfig() }
            )
        }
    }

    /**
     * Any non-Success result falls through to the same search prompt as an empty history.
     */
    private suspend fun getSearchHistoryUiState(): ViewState<UiConfig> {
        val result = getSearchHistory.execute()
        if (result is AsyncResult.Success) {
            if (result.value.searchHistory.isNotEmpty() ||
                result.value.recommendedCategories.isNotEmpty() ||
                result.value.recommendedProducers.isNotEmpty()
            ) {
                return ViewState.Success(UiConfig(showFilterButton = false))
            }
        }
        return ViewState.SuccessEmpty(description = R.string.text_search)
    }

    private fun hasDefaultFilters(result: FulltextSearchResult): Boolean {
        // This is false when no applied parameters are reported.
        return result.appliedFilterParameters?.isDefault == true
    }

    private fun mapToProductSearchVo(
        query: SearchQuery,
        result: FulltextSearchResult,
        orderItems: List<OrderItem>,
        deliveryService: DeliveryOption?
    ): SearchState {
        // The screen shows found products when there are any, and otherwise falls back to
        // recommendations for the query. In both cases each product is mapped together with the
        // cart's order items.
        return if (result.products.data.isNotEmpty()) {
            SearchState.SearchResults(
                products = PartialList(
                    data = result.products.data.map { product ->
                        product.toProductItem(orderItems)
                    },
                    isComplete = result.products.isComplete
                ),
                categories = result.categories,
                producers = result.producers,
                hasDefaultFilters = hasDefaultFilters(result),
                deliveryService = deliveryService
            )
        } else {
            val products = result.recommendedProducts.map { product ->
                product.toProductItem(orderItems)
            }

            SearchState.Suggestions(
                query = query.value,
                recommendedProducts = products,
                recommendedCategories = result.recommendedCategories,
                recommendedProducers = result.recommendedProducers,
                deliveryService = deliveryService
            )
        }
    }

    private fun mapToProductSearchVo(
        searchHistoryResult: SearchHistoryResult,
        deliveryService: DeliveryOption?
    ): SearchState? {
        // Search history takes priority: recommendations are shown only when the history is empty.
        return if (searchHistoryResult.searchHistory.isNotEmpty()) {
            SearchState.SearchHistory(
                searchHistory = searchHistoryResult.searchHistory,
                deliveryService = deliveryService
            )
        } else if (searchHistoryResult.recommendedCategories.isNotEmpty() ||
            searchHistoryResult.recommendedProducers.isNotEmpty()
        ) {
            SearchState.Recommendations(
                recommendedCategories = searchHistoryResult.recommendedCategories,
                recommendedProducers = searchHistoryResult.recommendedProducers,
                deliveryService = deliveryService
            )
        } else {
            null
        }
    }

    companion object
}
