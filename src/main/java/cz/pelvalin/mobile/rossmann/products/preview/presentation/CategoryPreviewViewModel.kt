/*
 * Drives a category product preview screen: it first initializes the preview repository with the
 * filters and the selected delivery's store id, then merges the observed category, the physical
 * cart items and a private refresh state into one UI state. Refresh, paging and cart actions run
 * in viewModelScope. Refresh outcomes feed refreshState, while adding to the cart and changing
 * quantities report through a separate counter state. The filters sit in a mutable field that the
 * combined stream overwrites whenever a category arrives, so refresh() without arguments reuses
 * the filters last applied.
 */
package cz.pelvalin.mobile.rossmann.products.preview.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.domain.InitializePreviewRepositoryFromSubCategory
import filter.FilterParameters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.product.preview.toPreviewWithOrder
import product.preview.ProductsPreviewVo
import app.product2.DefaultProductUseCase
import app.product2.ObserveProductsUseCase
import app.product2.ProductFetchLocalUseCase
import app.util.AsyncResult
import app.util.ViewState

class CategoryPreviewViewModel(
    productId: String?,
    productErpId: String?,
    filterParameters: FilterParameters?,
    private val addProduct: AddItemToCart,
    private val updateItemQuantity: UpdateProductQuantity,
    private val loadNextPreviewPage: DefaultProductUseCase,
    private val refreshCategoryPreview: ProductFetchLocalUseCase,
    observeCategoryPreview: ObserveProductsUseCase,
    observePhysicalCartItems: ObservePhysicalCartItems,
    observeSelectedDelivery: ObserveSelectedDelivery,
    initializerPreviewRepository: InitializePreviewRepositoryFromSubCategory,
) : ViewModel() {

    /**
     * Starts as SuccessEmpty so observers see a settled state before any cart action; each action
     * sets Empty while it runs, then the mapped result.
     */
    private val counterFlow = MutableStateFlow<ViewState<Unit>>(ViewState.SuccessEmpty())
    val counterState = counterFlow.asLiveData()

    /**
     * Empty while initialization or a refresh runs; uiState passes Empty through, so this doubles
     * as a loading flag.
     */
    private val refreshState = MutableStateFlow<ViewState<Unit>>(ViewState.Empty)

    /**
     * A null constructor argument falls back to FilterParameters.create(null).
     */
    private var _filterParameters: FilterParameters = filterParameters ?: FilterParameters.create(null)
    val filterParameters get() = _filterParameters

    /**
     * Read by both cart actions when their coroutine runs, so reassigning it changes which product
     * later adds and quantity updates act on.
     */
    var productId: String? = productId

    var productErpId: String? = productErpId

    private val selectedDeliveryFlow = observeSelectedDelivery()

    /**
     * Runs after selectedDeliveryFlow is assigned above it; first() suspends until a delivery is
     * emitted, and a null delivery passes a null store id.
     */
    init {
        viewModelScope.launch {
            refreshState.value = ViewState.Empty
            initializerPreviewRepository(_filterParameters, selectedDeliveryFlow.first()?.storeId)
            refreshState.value = ViewState.SuccessEmpty()
        }
    }

    /**
     * Emits only when the store id changes, not on other delivery changes; the 1 ms timeout stops
     * upstream collection almost as soon as no observer is active.
     */
    val deliveryId = selectedDeliveryFlow
        .map { it?.storeId }
        .distinctUntilChanged()
        .asLiveData(timeoutInMs = 1L)

    val selectedDelivery = selectedDeliveryFlow.asLiveData()

    private val physicalCartItems = observePhysicalCartItems()

    val uiState = combine(
        observeCategoryPreview.observe(),
        physicalCartItems,
        refreshState
    ) { category, cartItems, refreshResult ->
        // Keep the filter parameters in sync with the ones applied to the loaded category
        if (category != null) {
            // Overwriting here makes the default argument of refresh() follow the filters of the
            // latest loaded category.
            _filterParameters = category.appliedFilterParameters
        }
        // Example: a Success refresh with a category holding zero products gives SuccessEmpty(vo)
        // with the category name; a null category gives an empty title and an empty product list.
        when (refreshResult) {
            is ViewState.Success<*>, is ViewState.SuccessEmpty<*> -> {
                val vo = ProductsPreviewVo(
                    title = category?.name.orEmpty(),
                    products = category?.products?.toPreviewWithOrder(cartItems).orEmpty(),
                    isDefaultFilter = category?.appliedFilterParameters?.isDefault == true,
                )

                if (vo.products.isEmpty()) {
                    ViewState.SuccessEmpty(vo)
                } else {
                    ViewState.Success(vo)
                }
            }

            is ViewState.Error -> ViewState.Error(refreshResult.throwable, null)
            is ViewState.Failure -> ViewState.Failure(refreshResult.message, null)
            // Empty maps to Empty, so no stale products are shown while a refresh is running.
            ViewState.Empty -> ViewState.Empty
        }
    }.asLiveData()

    /**
     * The result of fetchDefaultProduct is ignored, so paging errors never reach refreshState or
     * uiState.
     */
    fun loadNextPage() {
        viewModelScope.launch {
            loadNextPreviewPage.fetchDefaultProduct()
        }
    }

    /**
     * Empty is set synchronously before launching, so uiState shows loading at once; if refreshes
     * overlap, the one that finishes last decides the final state.
     */
    fun refresh(filterParameters: FilterParameters = _filterParameters) {
        refreshState.value = ViewState.Empty
        viewModelScope.launch {
            val branchId = selectedDeliveryFlow.first()?.storeId
            val result = refreshCategoryPreview.fetchProduct(filterParameters, branchId)
            // Only the outcome matters here; any data of the result is reduced to Unit
            refreshState.value = when (result) {
                is AsyncResult.Success -> ViewState.SuccessEmpty()
                is AsyncResult.Failure -> ViewState.Failure(result.message, result.data?.let { Unit })
                is AsyncResult.Error -> ViewState.Error(result.throwable, result.data?.let { Unit })
            }
        }
    }

    fun updateItemQuantityInCart(quantity: Int) {
        counterFlow.value = ViewState.Empty
        viewModelScope.launch {
            // The cart must hold an item whose product id equals productId, or requireNotNull
            // throws inside the coroutine.
            val addedItem = physicalCartItems.first().firstOrNull {
                it.product.id == this@CategoryPreviewViewModel.productId
            }

            // The update is keyed by the cart item's own id, not by the product id used to find
            // it.
            val result = updateItemQuantity.updateQuantity(
                requireNotNull(addedItem).id,
                quantity
            )
            counterFlow.value = when (result) {
                is AsyncResult.Success -> ViewState.SuccessEmpty()
                is AsyncResult.Failure -> ViewState.Failure(result.message, result.data?.let { Unit })
                is AsyncResult.Error -> ViewState.Error(result.throwable, result.data?.let { Unit })
            }
        }
    }

    fun addProductToCart() {
        counterFlow.value = ViewState.Empty
        viewModelScope.launch {
            // productId must be non-null here, or requireNotNull throws inside the coroutine.
            val result = addProduct(requireNotNull(productId))
            // Same mapping as the other actions: Success clears to SuccessEmpty, and any failure
            // data is reduced to Unit.
            counterFlow.value = when (result) {
                is AsyncResult.Success -> ViewState.SuccessEmpty()
                is AsyncResult.Failure -> ViewState.Failure(result.message, result.data?.let { Unit })
                is AsyncResult.Error -> ViewState.Error(result.throwable, result.data?.let { Unit })
            }
        }
    }
}
