/*
 * Backs a product detail screen by loading one product, pairing it with the selected delivery
 * option, and handling add-to-cart and quantity changes. Loads and cart actions run in
 * viewModelScope and report progress through two LiveData streams: detailState for the product and
 * cartEvent for cart results, each set to Empty before its request starts. Ids are kept in the
 * SavedStateHandle, so the steps depend on each other: a detail load stores the product id that
 * addProductToCart needs, and loadCartItem or a successful cart call stores the cart item id that
 * updateItemQuantity needs.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.pricing.Cart
import app.pricing.OrderItem
import app.checkout.CartItemLookup
import app.util.AsyncResult
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase.GetStoreIdForAvailability
import cz.pelvalin.mobile.rossmann.products.domain.toSimpleItem
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import app.products.detail.toProductDetailVo
import app.product.ProductDetailWrapperVo as ProductDetailWrapper
import app.pricing.findByProductId
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.product3.ProductDetail
import app.product2.SupplierLookupUseCase
import app.analytics.AnalyticsHub

@Suppress("EXPERIMENTAL_API_USAGE")
class ProductDetailViewModel(
    private val savedState: SavedStateHandle,
    productErpId: String,
    private val getProductDetail: SupplierLookupUseCase,
    private val getOrderItemByProductId: CartItemLookup,
    private val addProduct: AddItemToCart,
    private val updateItemQuantity: UpdateProductQuantity,
    private val observeSelectedDelivery: ObserveSelectedDelivery,
    private val getStoreIdForAvailability: GetStoreIdForAvailability
) : ViewModel() {

    /**
     * Holds Empty while a load runs, then Success, Failure or Error; Failure and Error may still
     * carry a wrapper built from a partial detail.
     */
    private val detailState = MutableLiveData<ViewState<ProductDetailWrapper>>()

    /**
     * Carries the outcome of loadCartItem, addProductToCart and updateItemQuantity; the two cart
     * actions set it to Empty before their request runs.
     */
    private val cartEvent = SingleLiveEvent<ViewState<OrderItem?>>()

    // Emits only later delivery changes; the current one is read when the detail loads
    private val selectedDeliveryChanges = observeSelectedDelivery
            .invoke()
            .distinctUntilChanged()
            .drop(1)
            .asLiveData()

    init {
        // Starts loading as soon as the ViewModel is built, so the screen only has to observe
        // detailState.
        loadProductDetail(productErpId)
    }

    /**
     * Null until a detail load returns a product or saveProductId is called; addProductToCart does
     * nothing while it is null.
     */
    val productId: String?
        get() {
            return savedState.get<String>(KEY_PRODUCT_ID)
        }

    val productErpId: String?
        get() {
            return savedState.get<String>(KEY_PRODUCT_ERP_ID)
        }

    /**
     * Set by loadCartItem and by successful cart calls; updateItemQuantity returns without a
     * request while it is null.
     */
    val cartItemId: String?
        get() {
            return savedState.get<String>(KEY_CART_ITEM_ID)
        }

    val isVariantsScrolled: Boolean
        get() {
            // Reads false when the flag was never stored.
            return savedState.get<Boolean>(KEY_TO_VARIANTS_SCROLLED) ?: false
        }

    /**
     * Reports the price without VAT when it is present, otherwise the plain price.
     */
    private fun trackProductView(productDetail: ProductDetail) {
        AnalyticsHub.trackEvent(Events.Ecom.Products.viewItem(
            listOf(productDetail.toSimpleItem()),
            CURRENCY,
            (productDetail.unitPriceWithoutVat ?: productDetail.price).toDouble()
        ))
    }

    /** The cart's physical item with this order item id, or null. */
    private fun Cart.findByOrderItem(orderItemId: String): OrderItem? =
        order?.physicalItems?.find { it.id == orderItemId }

    private fun saveCartItemId(cartItemId: String?) {
        // A null id is stored as well, which clears any earlier cart item id and disables quantity
        // updates until a new id is saved.
        savedState[KEY_CART_ITEM_ID] = cartItemId
    }

    private fun saveProductErpId(productErpId: String) {
        savedState[KEY_PRODUCT_ERP_ID] = productErpId
    }

    fun saveProductId(productId: String) {
        // Also called by loadProductDetail with the id of each detail it receives.
        savedState[KEY_PRODUCT_ID] = productId
    }

    fun markVariantsScrolled() {
        savedState[KEY_TO_VARIANTS_SCROLLED] = true
    }

    fun loadCartItem(productId: String) {
        viewModelScope.launch {
            // Null when the product is not in the cart; this still produces a Success event with a
            // null item and clears the saved id.
            val item = getOrderItemByProductId.findCartItem(productId)
            saveCartItemId(item?.id)
            cartEvent.value = ViewState.Success(item)
        }
    }

    fun loadProductDetail(productErpId: String) {
        // Saved before the coroutine starts, so the ERP id is kept even if the load fails.
        saveProductErpId(productErpId)
        viewModelScope.launch {
            detailState.value = ViewState.Empty

            val storeId = getStoreIdForAvailability()
            // A null store id is passed on as an empty string.
            val productResult = getProductDetail.getProductDetail(productErpId, storeId.orEmpty())
            // Failure and Error results can still carry a detail; when they do, it is tracked, its
            // id is saved and it is wrapped just like a successful one.
            val detailResult = when (productResult) {
                is AsyncResult.Success -> {
                    val detail = productResult.value
                    trackProductView(detail)
                    saveProductId(detail.id)
                    // The delivery option is read once here, when the detail loads.
                    // selectedDeliveryChanges drops this first value, so observers see only later
                    // changes.
                    AsyncResult.success(ProductDetailWrapper(observeSelectedDelivery().first(), detail.toProductDetailVo()))
                }
                is AsyncResult.Failure -> AsyncResult.failure(
                    productResult.message,
                    productResult.value?.let {
                        trackProductView(it)
                        saveProductId(it.id)
                        ProductDetailWrapper(observeSelectedDelivery().first(), it.toProductDetailVo())
                    }
                )
                is AsyncResult.Error -> AsyncResult.error(
                    productResult.throwable,
                    productResult.value?.let {
                        trackProductView(it)
                        saveProductId(it.id)
                        ProductDetailWrapper(observeSelectedDelivery().first(), it.toProductDetailVo())
                    }
                )
            }
            // Maps each AsyncResult case to the ViewState case of the same name, keeping the
            // message, the throwable and the partial value.
            detailState.value = when (detailResult) {
                is AsyncResult.Success -> ViewState.Success(detailResult.value)
                is AsyncResult.Failure -> ViewState.Failure(detailResult.message, detailResult.value)
                is AsyncResult.Error -> ViewState.Error(detailResult.throwable, detailResult.value)
            }
        }
    }

    fun updateItemQuantity(quantity: Int) {
        // The id is read before the coroutine starts, so the request uses the item id that was
        // current at the time of the call.
        val itemId = cartItemId ?: return
        viewModelScope.launch {
            cartEvent.value = ViewState.Empty
            val cartResult = updateItemQuantity.updateQuantity(itemId, quantity)
            // Finds the updated line in the returned cart by order item id among the physical
            // items; the value is null when that line is no longer there.
            val orderResult = when (cartResult) {
                is AsyncResult.Success -> AsyncResult.success(
                    cartResult.value.findByOrderItem(itemId)
                )
                is AsyncResult.Failure -> AsyncResult.failure(
                    cartResult.message,
                    cartResult.value?.findByOrderItem(itemId)
                )
                is AsyncResult.Error -> AsyncResult.error(
                    cartResult.throwable,
                    cartResult.value?.findByOrderItem(itemId)
                )
            }
            // Only a Success changes the saved id; a Success with the line missing stores null,
            // which blocks later quantity updates.
            if (orderResult is AsyncResult.Success) {
                saveCartItemId(orderResult.value?.id)
            }
            cartEvent.value = when (orderResult) {
                is AsyncResult.Success -> ViewState.Success(orderResult.value)
                is AsyncResult.Failure -> ViewState.Failure(orderResult.message, orderResult.value)
                is AsyncResult.Error -> ViewState.Error(orderResult.throwable, orderResult.value)
            }
        }
    }

    fun addProductToCart() {
        // Returns without doing anything until a product id has been saved.
        val id = productId ?: return
        viewModelScope.launch {
            cartEvent.value = ViewState.Empty
            val cartResult = addProduct(id)
            // The added line is found in the returned cart by product id rather than by order item
            // id, because no cart item id may exist yet.
            val orderResult = when (cartResult) {
                is AsyncResult.Success -> AsyncResult.success(
                    cartResult.value.findByProductId(id)
                )
                is AsyncResult.Failure -> AsyncResult.failure(
                    cartResult.message,
                    cartResult.value?.findByProductId(id)
                )
                is AsyncResult.Error -> AsyncResult.error(
                    cartResult.throwable,
                    cartResult.value?.findByProductId(id)
                )
            }
            // Saves the new line's id so that the following updateItemQuantity calls can target
            // it.
            if (orderResult is AsyncResult.Success) {
                saveCartItemId(orderResult.value?.id)
            }
            cartEvent.value = when (orderResult) {
                is AsyncResult.Success -> ViewState.Success(orderResult.value)
                is AsyncResult.Failure -> ViewState.Failure(orderResult.message, orderResult.value)
                is AsyncResult.Error -> ViewState.Error(orderResult.throwable, orderResult.value)
            }
        }
    }

    /**
     * Exposed as plain LiveData so observers cannot post values.
     */
    fun observeCartEvents(): LiveData<ViewState<OrderItem?>> {
        return cartEvent
    }

    /**
     * Emits only delivery changes after the first distinct value, which loadProductDetail has
     * already placed in the wrapper.
     */
    fun observeSelectedDeliveryChanges(): LiveData<DeliveryOption?> {
        return selectedDeliveryChanges
    }

    fun observeDetailState(): LiveData<ViewState<ProductDetailWrapper>> {
        return detailState
    }

    private companion object {

        /**
         * These keys name the SavedStateHandle entries, so the stored ids survive process
         * recreation.
         */
        const val KEY_PRODUCT_ID = "key_product_id"
        const val KEY_PRODUCT_ERP_ID = "key_product_erp_id"
        const val KEY_CART_ITEM_ID = "key_cart_item_id"
        const val KEY_TO_VARIANTS_SCROLLED = "key_to_variants_scrolled"
        /**
         * Currency sent with the view-item analytics event.
         */
        const val CURRENCY = "CZK"

    }

}
