/*
 * Drives a product detail screen: it loads a product by ERP id, maps it together with availability
 * info and a price-info flag into a ProductDetailState, and tracks the cart item for that product
 * through adding and quantity changes. The screen's identifiers (ERP id, product id, cart item id,
 * variants-scroll flag) live in the SavedStateHandle, so the methods depend on one another through
 * it. addProductToCart needs a product id saved by a loaded detail, and updateItemQuantity needs a
 * cart item id saved by loadCartItem or an earlier add. Every operation runs in viewModelScope and
 * turns an ApiResult into the matching UiState, keeping any partial value on exception or error.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation

import cartitem.GetOrderItemByProductId
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cart.CartItem
import cart.OrderResponse
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.GetStoreIdForAvailability
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.ObserveDeliveryPreferences
import cz.pelvalin.mobile.rossmann.ecommerce.products.domain.usecase.GetPriceInfoEnabledConfigProperty
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.domain.toLogItem
import productdetail.GetProductDetail
import availability.AvailabilityInfo
import kotlinx.coroutines.flow.k
import kotlinx.coroutines.flow.m
import kotlinx.coroutines.flow.r
import kotlinx.coroutines.launch
import analytics.LogItemView
import detailmapper.map
import detailstate.ProductDetailState
import catalog.Product
import result.ApiResult
import resource.ResourceLiveData
import cz.pelvalin.mobile.rossmann.architecture.UiState

class ProductDetailViewModel(
    private val savedState: SavedStateHandle,
    productErpId: String,
    private val getProductDetail: GetProductDetail,
    private val getOrderItemByProductId: GetOrderItemByProductId,
    private val addProduct: AddItemToCart,
    private val updateItemQuantity: UpdateProductQuantity,
    private val logItemView: LogItemView,
    private val observeDeliveryPreferences: ObserveDeliveryPreferences,
    private val getStoreIdForAvailability: GetStoreIdForAvailability,
    private val getPriceInfoEnabledConfigProperty: GetPriceInfoEnabledConfigProperty
) : ViewModel() {

    /**
     * Written only inside this class; callers get the read-only LiveData from
     * getProductDetailState.
     */
    private val productDetailState = MutableLiveData<UiState<ProductDetailState>>()
    /**
     * A Success here may carry null, meaning no matching cart item was found for the product.
     */
    private val cartItemState = ResourceLiveData<UiState<CartItem?>>()
    private val deliveryPreferences = observeDeliveryPreferences().k().m(1).asLiveData()

    val productErpId: String?
        get() = savedState.g(KEY_PRODUCT_ERP_ID)

    val productId: String?
        get() = savedState.g(KEY_PRODUCT_ID)

    /**
     * Defaults to false when nothing has been stored under the key yet.
     */
    val isToVariantsScrolled: Boolean
        get() = savedState.g<Boolean>(KEY_TO_VARIANTS_SCROLLED) ?: false

    val cartItemId: String?
        get() = savedState.g(KEY_CART_ITEM_ID)

    init {
        // Here productErpId is the constructor parameter, not the nullable saved-state property of
        // the same name.
        loadProductDetail(productErpId)
    }

    fun getCartItemState(): LiveData<UiState<CartItem?>> = cartItemState

    fun getProductDetailState(): LiveData<UiState<ProductDetailState>> = productDetailState

    fun getDeliveryPreferences(): LiveData<AvailabilityInfo> = deliveryPreferences

    fun loadProductDetail(productErpId: String) {
        // The ERP id is saved before the request starts, so it is stored even if the load later
        // fails.
        saveProductErpId(productErpId)
        viewModelScope.launch {
            // Loading is passed before any suspending call, and the final mapped state is passed
            // only after all of them finish.
            productDetailState.n(UiState.Loading)

            // The store id is fetched on each load, so a reload uses the store current at that
            // moment.
            val storeId = getStoreIdForAvailability.invoke()
            val apiResult = getProductDetail.invoke(productErpId, storeId)

            val state = when(apiResult) {
                is ApiResult.ApiResultSuccess -> {
                    val product = apiResult.value
                    product.logProductView()
                    saveProductId(product.id)

                    // Availability info and the price-info flag are fetched only once a product
                    // exists, so they are never requested for a failed load without data.
                    val availabilityInfo = this@ProductDetailViewModel.observeDeliveryPreferences().r()
                    val priceInfoEnabled = getPriceInfoEnabledConfigProperty().r()
                    ApiResult.success(
                        ProductDetailState(
                            availabilityInfo = availabilityInfo,
                            productDetail = product.map(priceInfoEnabled)
                        )
                    )
                }
                is ApiResult.ApiResultException -> {
                    val product = apiResult.value
                    // An exception result may still carry a product; it gets the same handling as
                    // success (logged, id saved, mapped) but stays wrapped as an exception so the
                    // UI can show both the message and the data.
                    val state = if (product != null) {
                        product.logProductView()
                        saveProductId(product.id)

                        val availabilityInfo = this@ProductDetailViewModel.observeDeliveryPreferences().r()
                        val priceInfoEnabled = getPriceInfoEnabledConfigProperty().r()
                        ProductDetailState(
                            availabilityInfo = availabilityInfo,
                            productDetail = product.map(priceInfoEnabled)
                        )
                    } else {
                        null
                    }

                    ApiResult.exception(
                        message = apiResult.message,
                        value = state
                    )
                }
                is ApiResult.ApiResultError -> {
                    val product = apiResult.value
                    // Same handling as the exception branch, keeping the throwable alongside any
                    // partial product.
                    val state = if (product != null) {
                        product.logProductView()
                        saveProductId(product.id)

                        val availabilityInfo = this@ProductDetailViewModel.observeDeliveryPreferences().r()
                        val priceInfoEnabled = getPriceInfoEnabledConfigProperty().r()
                        ProductDetailState(
                            availabilityInfo = availabilityInfo,
                            productDetail = product.map(priceInfoEnabled)
                        )
                    } else {
                        null
                    }

                    ApiResult.error(
                        throwable = apiResult.throwable,
                        value = state
                    )
                }
            }

            // Each ApiResult kind maps one-to-one to a UiState kind, with the message, throwable
            // and value carried over.
            productDetailState.n(when (state) {
                is ApiResult.ApiResultSuccess -> UiState.Success(state.value)
                is ApiResult.ApiResultException -> UiState.Exception(state.message, state.value)
                is ApiResult.ApiResultError -> UiState.Error(state.throwable, state.value)
            })
        }
    }

    private fun Product.logProductView() = logItemView(toLogItem())

    fun loadCartItem(productId: String) {
        viewModelScope.launch {
            val item = getOrderItemByProductId.invoke(productId)
            // Saving a null id clears any older cart item id, so updateItemQuantity then returns
            // without doing anything.
            saveCartItemId(item?.id)
            cartItemState.n(UiState.Success(item))
        }
    }

    fun addProductToCart() {
        // Returns early, without Loading, when no product detail has saved a product id yet.
        val productId = productId ?: return
        viewModelScope.launch {
            cartItemState.n(UiState.Loading)

            // The lambda matches order items by their product's id; for product id 42, the item
            // whose product.id is 42 is picked from the returned order.
            val apiResult = addProduct.invoke(productId).toOrderResult(productId) { product.id }
            cartItemState.n(when (apiResult) {
                is ApiResult.ApiResultSuccess -> {
                    val orderItem = apiResult.value
                    saveCartItemId(orderItem?.id)
                    UiState.Success(apiResult.value)
                }
                is ApiResult.ApiResultException -> UiState.Exception(apiResult.message, apiResult.value)
                is ApiResult.ApiResultError -> UiState.Error(apiResult.throwable, apiResult.value)
            })
        }
    }

    fun updateItemQuantity(quantity: Int) {
        val cartItemId = cartItemId ?: return
        viewModelScope.launch {
            cartItemState.n(UiState.Loading)

            // Here items are matched by the cart item's own id, the same one used for the update.
            val apiResult = updateItemQuantity.invoke(cartItemId, quantity)
                .toOrderResult(cartItemId) { id }

            cartItemState.n(when (apiResult) {
                is ApiResult.ApiResultSuccess -> {
                    val orderItem = apiResult.value
                    // The id from the returned order is saved again; when no item matches, null is
                    // saved and later quantity updates are skipped.
                    saveCartItemId(orderItem?.id)
                    UiState.Success(apiResult.value)
                }
                is ApiResult.ApiResultException -> UiState.Exception(apiResult.message, apiResult.value)
                is ApiResult.ApiResultError -> UiState.Error(apiResult.throwable, apiResult.value)
            })
        }
    }

    /**
     * Keeps the result kind and its message or throwable, replacing the whole order with the
     * single matching item or null.
     */
    private fun ApiResult<OrderResponse>.toOrderResult(
        id: String,
        orderId: CartItem.() -> String
    ): ApiResult<CartItem?> = when (this) {
        is ApiResult.ApiResultSuccess -> ApiResult.success(value.findOrderItem(id, orderId))
        is ApiResult.ApiResultException -> ApiResult.exception(
            message = message,
            value = value?.findOrderItem(id, orderId)
        )
        is ApiResult.ApiResultError -> ApiResult.error(
            throwable = throwable,
            value = value?.findOrderItem(id, orderId)
        )
    }

    /**
     * A null order or item list gives null, and with duplicate matches the first item in list
     * order wins.
     */
    private fun OrderResponse.findOrderItem(
        id: String,
        orderId: CartItem.() -> String
    ): CartItem? = order?.items?.find { it.orderId() == id }

    private fun saveCartItemId(id: String?) {
        savedState.set(KEY_CART_ITEM_ID, id)
    }

    private fun saveProductErpId(productId: String) {
        savedState.set(KEY_PRODUCT_ERP_ID, productId)
    }

    fun saveProductId(productId: String) {
        savedState.set(KEY_PRODUCT_ID, productId)
    }

    /**
     * Only ever sets true; nothing in this class resets the flag to false.
     */
    fun markToVariantsScrolled() {
        savedState.set(KEY_TO_VARIANTS_SCROLLED, true)
    }

    /**
     * Renaming a key means values restored from earlier saved state are no longer found.
     */
    private companion object {
        const val KEY_CART_ITEM_ID = "key_cart_item_id"
        const val KEY_PRODUCT_ERP_ID = "key_product_erp_id"
        const val KEY_PRODUCT_ID = "key_product_id"
        const val KEY_TO_VARIANTS_SCROLLED = "key_to_variants_scrolled"
    }
}
