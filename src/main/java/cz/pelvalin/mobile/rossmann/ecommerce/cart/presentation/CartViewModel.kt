/*
 * Drives a cart screen: one state flow, exposed as LiveData, holds the cart view state, while two
 * event sources report quantity changes, abandonment errors and validation results. A coroutine
 * started at construction collects the cart flow and maps each cart to a detail object, falling
 * back to unpaid orders when the cart has no physical items. Refreshing cancels that collector,
 * loads the cart once, and restarts collection only on a success; a failure or error stays on
 * screen instead. Validation and supplementing write the state directly.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsHub
import app.cart.detail.CartDetailVo as CartDetail
import app.cart.detail.CartState
import app.cart.detail.EmptyCartDetailVo
import app.checkout.CartConsistencyUseCase
import app.checkout.CartFlowUseCase
import app.checkout.OrderListUseCase
import app.checkout.PaymentGatewayData
import app.pricing.Cart
import app.pricing.OrderInfo
import app.pricing.filterBySeverity
import app.util.AsyncResult
import app.util.ViewState
import app.util.ViewState.Success
import app.util.ViewState.SuccessEmpty

import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.orders.domain.AbandonCart
import cz.pelvalin.mobile.rossmann.orders.domain.RefreshCartIfExists
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.orders.domain.toAnalyticsOrder
import cz.pelvalin.mobile.rossmann.orders.model.CartConsistencyRegion
import cz.pelvalin.mobile.rossmann.orders.model.CartMessageSeverity
import cz.pelvalin.mobile.rossmann.orders.model.Order

import order.discounts.toDiscountsVo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class CartViewModel(
    private val validateCart: CartConsistencyUseCase,
    private val updateProductQuantity: UpdateProductQuantity,
    private val refreshCartUseCase: RefreshCartIfExists,
    private val observeCart: CartFlowUseCase,
    private val abandonCartUseCase: AbandonCart,
    private val getFilteredOrders: OrderListUseCase,
    private val supplementCartAndGetPaymentGateway: SupplementCartAndGetPaymentGateway
) : ViewModel() {

    /**
     * refreshCart and supplementCart set Empty before their work, so Empty also serves as the
     * loading state.
     */
    private val stateFlow = MutableStateFlow<ViewState<CartState>>(ViewState.Empty)
    val cartState = stateFlow.asLiveData()

    /**
     * Quantity updates emit the updated cart here as Success, Failure or Error; abandonCart emits
     * only Error with no cart.
     */
    private val cartEventSource = SingleLiveEvent<ViewState<Cart>>()
    val cartEvent: LiveData<ViewState<Cart>> get() = cartEventSource

    /**
     * Set to Empty when validation starts, then to the validation outcome.
     */
    private val validationEventSource = SingleLiveEvent<ViewState<Cart>>()
    val validationEvent: LiveData<ViewState<Cart>> get() = validationEventSource

    /**
     * Holds the running cart collector so it can be cancelled before a refresh or replaced by a
     * new one; init assigns it, so refreshCart can cancel it without a check.
     */
    private lateinit var observeJob: Job

    init {
        observeCartChanges()
    }

    /**
     * Only a cart with at least one order item is tracked, and that check is what lets
     * requireNotNull hold.
     */
    private fun trackViewCart(cart: Cart) {
        if (cart.order?.items?.isNotEmpty() == true) {
            AnalyticsHub.trackEvent(Events.Ecom.Cart.viewCart(requireNotNull(cart.order).toAnalyticsOrder()))
        }
    }

    /**
     * A null cart or order yields an empty item list, zero totals and null discounts, which
     * callers then treat as an empty cart.
     */
    private suspend fun toCartDetail(cart: Cart?) = with(cart?.order) {
        CartDetail(
            this?.physicalItems ?: emptyList(),
            this?.priceTotal ?: 0f,
            this?.priceGoods ?: 0f,
            this?.toDiscountsVo()
        )
    }

    private fun observeCartChanges() {
        // Cancelling first keeps at most one collector writing stateFlow, since refreshCart calls
        // this again after each successful refresh.
        if (::observeJob.isInitialized) observeJob.cancel()
        observeJob = viewModelScope.launch {
            observeCart().collect { cart ->
                toCartDetail(cart).run {
                    // Only physical items count here, so a cart holding none becomes empty; with
                    // two physical items the state is Success(detail), with none the unpaid-orders
                    // query picks EmptyCartDetailVo or SuccessEmpty.
                    if (!this.items.isEmpty()) {
                        stateFlow.value = Success(this)
                    } else {
                        // An empty cart shows the orders still waiting for payment, if there are any
                        val unpaidOrders = getUnpaidOrders()
                        if (!unpaidOrders.isNullOrEmpty()) {
                            stateFlow.value = Success(EmptyCartDetailVo(unpaidOrders))
                        } else {
                            stateFlow.value = SuccessEmpty()
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for at most the first five orders waiting for payment; null when the use case returns
     * no result value.
     */
    private suspend fun getUnpaidOrders(): List<OrderInfo>? =
        getFilteredOrders(
            limit = 5,
            offset = 0,
            erpStates = listOf(Order.ErpState.WAITING_FOR_PAYMENT)
        ).value?.result

    /**
     * A success with no items maps to SuccessEmpty; failures and errors keep their partial cart
     * detail, which may be null.
     */
    private fun toViewState(result: AsyncResult<CartDetail>): ViewState<CartState> = when (result) {
        is AsyncResult.Success -> if(result.value.items.isEmpty()) SuccessEmpty() else Success(result.value)
        is AsyncResult.Failure -> ViewState.Failure(result.message, result.value)
        is AsyncResult.Error -> ViewState.Error(result.throwable, result.value)
    }

    fun refreshCart() {
        // Stopping the collector keeps cart emissions from overwriting the Empty loading state or
        // a failure set below.
        observeJob.cancel()
        viewModelScope.launch {
            stateFlow.value = ViewState.Empty
            val cartState = when (val result = refreshCartUseCase()) {
                // No cart from the refresh ends as SuccessEmpty, which restarts collection just
                // like a success.
                null -> null
                is AsyncResult.Success -> {
                    trackViewCart(result.value)
                    AsyncResult.success(toCartDetail(result.value))
                }
                is AsyncResult.Failure -> AsyncResult.failure(
                    result.message,
                    result.value?.also { trackViewCart(it) }?.let { toCartDetail(it) })
                is AsyncResult.Error -> AsyncResult.error(
                    result.throwable,
                    result.value?.also { trackViewCart(it) }?.let { toCartDetail(it) })
            }?.let {
                toViewState(it)
            } ?: SuccessEmpty()

            // Success and SuccessEmpty hand the screen back to a new collector, whose emissions
            // then set the state; Failure and Error are written directly and collection stays
            // stopped until a later refresh succeeds.
            when(cartState) {
                is SuccessEmpty, is Success -> observeCartChanges()
                else -> stateFlow.value = cartState
            }
        }
    }

    suspend fun supplementCart(orderInfo: OrderInfo): AsyncResult<PaymentGatewayData> {
        val originState = stateFlow.value
        stateFlow.value = ViewState.Empty
        // On success the state is left at Empty while the caller receives the payment gateway
        // data.
        return supplementCartAndGetPaymentGateway(orderInfo).also {
            // The previous state comes back when the cart could not be supplemented
            if (it is AsyncResult.Error) {
                stateFlow.value = originState
            }
            if (it is AsyncResult.Failure) {
                stateFlow.value = originState
            }
        }
    }

    fun updateItemQuantity(itemId: String, quantity: Int) {
        viewModelScope.launch {
            // Each result goes out as an event; this method does not touch stateFlow.
            cartEventSource.value = when (val result = updateProductQuantity.updateQuantity(itemId, quantity)) {
                is AsyncResult.Success -> Success(result.value)
                is AsyncResult.Failure -> ViewState.Failure(result.message, result.value)
                is AsyncResult.Error -> ViewState.Error(result.throwable, result.value)
            }
        }
    }

    fun validateCart() {
        viewModelScope.launch {
            validationEventSource.value = ViewState.Empty
            // Only the order items region is checked.
            val validationResult = validateCart.checkConsistency(listOf(CartConsistencyRegion.ORDER_ITEMS))
            val detailResult = when(validationResult) {
                is AsyncResult.Success -> AsyncResult.success(toCartDetail(validationResult.value))
                is AsyncResult.Failure -> AsyncResult.failure(
                    validationResult.message,
                    validationResult.value?.let { toCartDetail(it) })
                is AsyncResult.Error -> AsyncResult.error(
                    validationResult.throwable,
                    validationResult.value?.let { toCartDetail(it) })
            }
            // The screen state is replaced from the validated cart even though the collector may
            // still be running.
            stateFlow.value = detailResult.let { toViewState(it) }
            validationEventSource.value = when(validationResult) {
                is AsyncResult.Success -> {
                    // Example: a successful check whose messages include one warning emits Failure
                    // with a null message plus the cart, so observers handle warnings as a
                    // failure; with no warnings it emits Success.
                    val warnings = validationResult.value.messages.filterBySeverity(CartMessageSeverity.WARNING)

                    if (warnings.isNotEmpty()) {
                        ViewState.Failure(null, validationResult.value)
                    } else {
                        Success(validationResult.value)
                    }
                }
                is AsyncResult.Failure -> ViewState.Failure(validationResult.message, validationResult.value)
                is AsyncResult.Error -> ViewState.Error(validationResult.throwable, validationResult.value)
            }
        }
    }

    fun abandonCart() {
        viewModelScope.launch {
            abandonCartUseCase().also {
                // An Error or a Failure is reported to observers as an Error. Success emits no cart
                // event.
                if(it is AsyncResult.Error) {
                    cartEventSource.value = ViewState.Error(it.throwable, null)
                }
                if(it is AsyncResult.Failure) {
                    cartEventSource.value = ViewState.Error(it.throwable, null)
                }
            }
        }
    }
}
