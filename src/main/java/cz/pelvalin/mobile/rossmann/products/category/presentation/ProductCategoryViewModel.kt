/*
 * Drives a product category screen by merging the observed category data, the physical cart items
 * and a local load state into one ProductCategoryState flow, and exposes the selected delivery as
 * a second flow. Collecting the category flow triggers refresh. That call and loadNextPageFor
 * write loadState, which re-runs the merge. Cart actions are launched in viewModelScope and return
 * nothing to the caller.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import analytics.AnalyticsTracker
import catalog.model.ProductItem as Product
import category.LoadNextCategoryPage
import category.ObserveProductCategory
import category.RefreshProductCategory
import categorystate.LoadState
import categorystate.ProductCategoryMapper
import model.ProductCategoryState
import categorystate.ProductCategoryStateFactory
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import filter.ParameterValue as FilterParam
import filter.FilterParameters
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption as UserState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import loadstate.LoadStateFactory
import app.checkout.CartItemLookup as GetOrderItemByProductId
import tracking.TitleFormatter

class ProductCategoryViewModel(
    initialFilterParameters: FilterParameters,
    observePhysicalCartItems: ObservePhysicalCartItems,
    observeSelectedDelivery: ObserveSelectedDelivery,
    private val observeProductCategory: ObserveProductCategory,
    private val loadNextCategoryPage: LoadNextCategoryPage,
    private val refreshProductCategory: RefreshProductCategory,
    private val insertProductsToCart: InsertProductsToCart,
    private val getOrderItemByProductId: GetOrderItemByProductId,
    private val updateItemQuantity: UpdateProductQuantity
) : ViewModel() {

    /**
     * Starts from the constructor value and is overwritten with the filters of each non-null
     * category the merge receives, so refresh() without arguments reuses the latest ones.
     */
    private var filterParameters = initialFilterParameters
    /**
     * Last title sent to analytics; keeps a screen from being tracked again when the same category
     * re-emits.
     */
    private var trackedTitle: String? = null
    /**
     * Set once in the init block; the merge lambda reads it only once the flow is collected, after
     * construction has finished.
     */
    private val producerTitle: String?
    private val selectedDeliveryFlow = observeSelectedDelivery()
    /**
     * Holds null until the delivery flow first emits, and the delivery flow is only collected
     * while someone subscribes.
     */
    private val selectedDeliveryState =
        selectedDeliveryFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )
    /**
     * Local loading phase; each write re-runs the merge below, even when the category data is
     * unchanged.
     */
    private val loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    private val productCategoryState =
        combine(observeProductCategory.observe(), observePhysicalCartItems(), loadState) { data, cartItems, loadState ->
            if (data != null) {
                filterParameters = data.filterParameters()
                // For example, titles A, A, B send A and then B to analytics.
                if (trackedTitle != data.title()) {
                    AnalyticsTracker.trackScreen(TitleFormatter.format(data.title()))
                    trackedTitle = data.title()
                }
            }

            val products = ProductCategoryMapper.map(data, cartItems)

            ProductCategoryState(
                products,
                ProductCategoryStateFactory.create(loadState, products, producerTitle)
            )
        }.onStart {
            // Reload the category whenever collection starts.
            refresh()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = ProductCategoryState.Empty
        )

    init {
        val producerTitles =
            initialFilterParameters.parameters["producerTitles"] as? FilterParam.Simple
        producerTitle = producerTitles?.value?.firstOrNull()
    }

    fun updateItemQuantity(productItem: Product, quantity: Int) {
        viewModelScope.launch {
            // Cart items are looked up by product id; a product not in the cart yields null and
            // the quantity is left unchanged.
            val orderItem = getOrderItemByProductId(productItem.id)
            orderItem?.let {
                updateItemQuantity.updateQuantity(orderItem.id, quantity)
            }
        }
    }

    fun addProductToCart(productItem: Product) {
        viewModelScope.launch {
            insertProductsToCart.invoke(productItem.id)
        }
    }

    fun getFilterParameters(): FilterParameters {
        return filterParameters
    }

    fun getSelectedDeliveryState(): StateFlow<UserState?> = selectedDeliveryState

    fun getProductCategoryState(): StateFlow<ProductCategoryState> = productCategoryState

    private var pageLoadJob: Job? = null

    fun loadNextPageFor() {
        // Drops the call while a previous page load is still running, so repeated requests cannot
        // start overlapping loads.
        if (pageLoadJob?.isActive == true) {
            return
        }
        pageLoadJob = viewModelScope.launch {
            loadState.value = LoadState.LoadingMore
            val result = loadNextCategoryPage.invoke()
            loadState.value = LoadStateFactory.success(result, canLoadMore = true)
        }
    }

    fun refresh(parameters: FilterParameters = this.filterParameters) {
        // Set before launching, so a collector sees Loading at once; the default argument is read
        // at call time and takes the latest filters.
        loadState.value = LoadState.Loading
        viewModelScope.launch {
            // Waits for the first delivery value; with no delivery selected, the store id passed
            // is null.
            val result = refreshProductCategory.invoke(
                parameters,
                selectedDeliveryFlow.first()?.storeId
            )
            loadState.value = LoadStateFactory.success(result)
        }
    }
}
