/*
 * Drives a product preview screen for a category or search by merging four flows into one UiState
 * LiveData: the observed preview, the physical cart items, a local refresh state and a price-info
 * flag. The init block and refresh() move refreshState between Loading and a result state, and
 * combine turns it into screen content. Cart add and quantity changes report through a separate
 * counterState, so their progress and errors do not replace the list. filterParameters is updated
 * from each preview emission, so a later refresh() reuses the latest filters by default.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.ObserveDeliveryPreferences
import cz.pelvalin.mobile.rossmann.ecommerce.products.domain.usecase.GetPriceInfoEnabledConfigProperty
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.domain.InitializePreviewRepositoryFromSubCategory
import ie.LoadNextPreviewPageUseCase
import ie.ObserveCategoryPreviewUseCase
import ie.RefreshCategoryPreviewUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.FilterParameters
import pa.LogFilterImpressionUseCase
import pa.LogFilterTapUseCase
import result.ApiResult
import cz.pelvalin.mobile.rossmann.architecture.UiState
import uc.ProductItemsMapper
import vc.CategoryPreviewData
import yc.AvailabilityInfoMapper

@Suppress("LongParameterList")
class CategoryPreviewViewModel(
    categoryId: String?,
    searchQuery: String?,
    filterParameters: FilterParameters?,
    private val addProduct: AddItemToCart,
    private val updateItemQuantity: UpdateProductQuantity,
    private val loadNextPreviewPage: LoadNextPreviewPageUseCase,
    private val refreshCategoryPreview: RefreshCategoryPreviewUseCase,
    observeCategoryPreview: ObserveCategoryPreviewUseCase,
    observePhysicalCartItems: ObservePhysicalCartItems,
    observeDeliveryPreferences: ObserveDeliveryPreferences,
    initializerPreviewRepository: InitializePreviewRepositoryFromSubCategory,
    private val logFilterImpression: LogFilterImpressionUseCase,
    private val logFilterTap: LogFilterTapUseCase,
    getPriceInfoEnabledConfigProperty: GetPriceInfoEnabledConfigProperty,
) : ViewModel() {
    /**
     * Starts as Empty; each cart action sets it to Loading and then to Empty, ErrorMessage or
     * Error from the ApiResult.
     */
    private val counterState = MutableStateFlow<UiState<Unit>>(UiState.Empty())
    val counterStateLiveData = counterState.asLiveData()
    /**
     * Falls back to FilterParameters.create(null) when none is passed; only this class can assign
     * it, both here and inside the combine below.
     */
    var filterParameters: FilterParameters = filterParameters ?: FilterParameters.create(null)
        private set
    var categoryId = categoryId
    var searchQuery = searchQuery
    private val deliveryPreferencesFlow = observeDeliveryPreferences()
    /**
     * AvailabilityInfoMapper supplies the map extension; a null preference stays null, repeats are
     * dropped, and the 1 ms timeout stops collection almost as soon as no observer is active.
     */
    val deliveryText = deliveryPreferencesFlow.map {
        with(AvailabilityInfoMapper) { it?.map() }
    }.distinctUntilChanged().asLiveData(timeoutInMs = 1L)
    /**
     * Starts as Loading so uiState shows Loading until the init coroutine finishes.
     */
    private val refreshState = MutableStateFlow<UiState<Unit>>(UiState.Loading)

    init {
        // viewModelScope runs on Dispatchers.Main.immediate, so this may start before later
        // properties are set; it only uses properties declared above.
        viewModelScope.launch {
            refreshState.value = UiState.Loading
            with(AvailabilityInfoMapper) {
                // first() suspends until delivery preferences emit once, and the mapped value
                // seeds the repository together with the starting filters.
                initializerPreviewRepository.initialize(
                    this@CategoryPreviewViewModel.filterParameters,
                    deliveryPreferencesFlow.first()?.map(),
                )
            }
            // Empty here means no refresh is pending, which lets the combine build content from
            // the preview.
            refreshState.value = UiState.Empty()
        }
    }

    val deliveryPreferencesLiveData = deliveryPreferencesFlow.asLiveData()
    private val physicalCartItemsFlow = observePhysicalCartItems()
    /**
     * combine emits only after all four flows have emitted once; after that, a new value from any
     * one of them rebuilds the state.
     */
    val uiState: LiveData<UiState<CategoryPreviewData>> = combine(
        observeCategoryPreview(),
        physicalCartItemsFlow,
        refreshState,
        getPriceInfoEnabledConfigProperty(),
    ) { initializedCategoryPreview, cartItems, uiState, isPriceInfoEnabled ->
        initializedCategoryPreview?.let {
            // A side effect inside the transform that keeps the filters in step with what the
            // repository reports.
            this@CategoryPreviewViewModel.filterParameters =
                initializedCategoryPreview.filterParameters
        }
        // Success and Empty are treated alike; the product list decides the result, so a preview
        // with no products gives Empty and a null preview gives an empty title "".
        when (uiState) {
            is UiState.Success, is UiState.Empty -> {
                val title = initializedCategoryPreview?.title ?: ""
                val products = initializedCategoryPreview?.products?.let {
                    with(ProductItemsMapper) { it.toProductItems(cartItems, isPriceInfoEnabled) }
                } ?: emptyList()
                val hasActiveFilters =
                    initializedCategoryPreview?.filterParameters?.hasActiveFilters == true
                val categoryData = CategoryPreviewData(title, products, hasActiveFilters)
                if (categoryData.products.isEmpty()) {
                    UiState.Empty()
                } else {
                    UiState.Success(categoryData)
                }
            }

            is UiState.Error ->
                UiState.Error(uiState.throwable, null)

            is UiState.ErrorMessage ->
                UiState.ErrorMessage(uiState.message, null)

            // During a refresh the screen shows Loading, even if an older preview is still held.
            UiState.Loading ->
                UiState.Loading
        }
    }.asLiveData()

    /**
     * The result is not read; changes reach the screen only through the observed flows.
     */
    fun loadNextPage() {
        viewModelScope.launch {
            loadNextPreviewPage()
        }
    }

    fun trackFilterImpression() {
        logFilterImpression()
    }

    fun trackFilterTap() {
        logFilterTap()
    }

    /**
     * The default is read at call time, so it reflects the latest filters taken from the preview.
     */
    fun refresh(
        filterParameters: FilterParameters = this.filterParameters,
    ) {
        // Set before launch so the screen switches to Loading at once.
        refreshState.value = UiState.Loading
        viewModelScope.launch {
            with(AvailabilityInfoMapper) {
                when (
                    val result = refreshCategoryPreview(
                        filterParameters,
                        deliveryPreferencesFlow.first()?.map(),
                    )
                ) {
                    is ApiResult.ApiResultSuccess -> {
                        // Success maps to Empty, not Success; the combine then gives Success if
                        // the preview has products.
                        refreshState.value = UiState.Empty()
                    }

                    is ApiResult.ApiResultException -> {
                        // data?.let {} gives Unit when data exists and null otherwise, so only its
                        // presence is passed on.
                        refreshState.value =
                            UiState.ErrorMessage(result.message, result.data?.let {})
                    }

                    is ApiResult.ApiResultError -> {
                        refreshState.value =
                            UiState.Error(result.throwable, result.data?.let {})
                    }
                }
            }
        }
    }

    /**
     * Waits for the current cart, then picks the item whose product id equals categoryId.
     */
    fun updateItemQuantityInCart(newQuantity: Int) {
        counterState.value = UiState.Loading
        viewModelScope.launch {
            val physicalCartItems = physicalCartItemsFlow.first()
            // If no item matches, requireNotNull throws IllegalArgumentException inside the
            // coroutine, before the when runs.
            val cartItem = requireNotNull(physicalCartItems.firstOrNull { it.product.id == categoryId })
            when (val result = updateItemQuantity(cartItem.id, newQuantity)) {
                is ApiResult.ApiResultSuccess ->
                    counterState.value = UiState.Empty()

                is ApiResult.ApiResultException ->
                    counterState.value = UiState.ErrorMessage(result.message, result.data?.let {})

                is ApiResult.ApiResultError ->
                    counterState.value =
                        UiState.Error(result.throwable, result.data?.let {})
            }
        }
    }

    /**
     * categoryId is passed as the id to add; a null value throws IllegalArgumentException inside
     * the coroutine.
     */
    fun addProductToCart() {
        counterState.value = UiState.Loading
        viewModelScope.launch {
            when (val result = addProduct(requireNotNull(categoryId))) {
                is ApiResult.ApiResultSuccess ->
                    counterState.value = UiState.Empty()

                is ApiResult.ApiResultException ->
                    counterState.value = UiState.ErrorMessage(result.message, result.data?.let {})

                is ApiResult.ApiResultError ->
                    counterState.value =
                        UiState.Error(result.throwable, result.data?.let {})
            }
        }
    }
}
