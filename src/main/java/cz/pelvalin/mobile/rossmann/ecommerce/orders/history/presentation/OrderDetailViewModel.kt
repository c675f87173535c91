/*
 * Holds the state of one order's detail screen and runs the actions taken on it. The order lives
 * in one MutableStateFlow. refreshData fills it from the use case. cancelPayment and
 * supplementCart set it to Empty while they work and put the previous order back when they fail.
 * The view observes that state as LiveData, while buy-again outcomes go through a separate event.
 * Actions that need the order read it from the current state, so they do nothing useful until a
 * refresh has produced a Success.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.checkout.OrderDetailUseCase
import app.checkout.PaymentGatewayData
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.ecommerce.orders.domain.BuyAgain
import cz.pelvalin.mobile.rossmann.orders.domain.CancelOrder
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.pricing.OrderInfo
import app.util.AsyncResult
import app.util.ViewState

class OrderDetailViewModel(
    private val orderId: String,
    private val getOrderInfo: OrderDetailUseCase,
    private val cancelOrder: CancelOrder,
    private val buyAgain: BuyAgain,
    private val supplementCartAndGetPaymentGateway: SupplementCartAndGetPaymentGateway
) : ViewModel() {

    /**
     * Empty is the starting value and also marks a cancel or cart action in progress.
     */
    private val orderStateFlow = MutableStateFlow<ViewState<OrderInfo>>(ViewState.Empty)
    private val orderStateLiveData = orderStateFlow.asLiveData()

    private val buyAgainResultEvent = SingleLiveEvent<BuyAgain.Result>()
    private val buyAgainResultLiveData: LiveData<BuyAgain.Result> = buyAgainResultEvent

    /* ==================================== VIEW METHODS ==================================== */

    fun getOrderState(): LiveData<ViewState<OrderInfo>> = orderStateLiveData

    fun getBuyAgainResult(): LiveData<BuyAgain.Result> = buyAgainResultLiveData

    fun refreshData() {
        viewModelScope.launch {
            refreshOrderInfo()
        }
    }

    fun buyAgain() {
        viewModelScope.launch {
            // Reads the LiveData copy of the state. If it holds no value yet, no result is posted;
            // any non-Success state posts ERROR.
            val state = orderStateLiveData.value ?: return@launch
            if (state is ViewState.Success) {
                val data = buyAgain.buyAgain(state.value.order)
                buyAgainResultEvent.value = data
            } else {
                buyAgainResultEvent.value = BuyAgain.Result.ERROR
            }
        }
    }

    /**
     * The cancellation runs only while the returned LiveData is observed. It emits true when the
     * order was cancelled and false otherwise, and emits nothing when no order is loaded.
     */
    fun cancelPayment() = flow {
        val orderInfo = (orderStateFlow.value as? ViewState.Success<OrderInfo>)?.value ?: return@flow

        orderStateFlow.value = ViewState.Empty
        val result = cancelOrder(orderInfo.order)

        if (result is AsyncResult.Success) {
            orderStateFlow.value = ViewState.Success(result.unwrap())
            emit(true)
        }
        if (result is AsyncResult.Failure) {
            // Failure and Error both restore the order captured before the call.
            orderStateFlow.value = ViewState.Success(orderInfo)
            emit(false)
        }
        if (result is AsyncResult.Error) {
            orderStateFlow.value = ViewState.Success(orderInfo)
            emit(false)
        }
    }.asLiveData()


    /* ==================================== HELPERS ==================================== */

    suspend fun supplementCart(orderInfo: OrderInfo): AsyncResult<PaymentGatewayData> {
        val originState = orderStateFlow.value
        // On success the state stays Empty until something else sets it, such as refreshData.
        orderStateFlow.value = ViewState.Empty

        val result = supplementCartAndGetPaymentGateway(orderInfo)

        // Restore the previous state when supplementing the cart did not succeed
        if (result is AsyncResult.Error) {
            orderStateFlow.value = originState
        }
        if (result is AsyncResult.Failure) {
            orderStateFlow.value = originState
        }
        return result
    }

    private suspend fun refreshOrderInfo() {
        val result = getOrderInfo(orderId)

        // Each result kind maps to the matching ViewState, keeping the failure message or
        // throwable along with any data it carries.
        val emittedState: ViewState<OrderInfo> = when (result) {
            is AsyncResult.Success -> ViewState.Success(result.unwrap()!!)
            is AsyncResult.Failure -> ViewState.Failure(result.message, result.data)
            is AsyncResult.Error -> ViewState.Error(result.throwable, result.data)
        }
        orderStateFlow.value = emittedState
    }
}
