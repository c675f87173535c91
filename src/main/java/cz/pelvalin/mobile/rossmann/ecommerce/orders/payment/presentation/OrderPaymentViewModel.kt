/*
 * Drives the payment step of an order. The constructor chooses how to start from the kind of
 * paymentData: a Payment shows the redirect dialog at once, while a Supplement first fetches a
 * supplement cart and then shows the dialog built from it. Every action writes to one shared state
 * flow, which the screen observes as LiveData. After the redirect, checkPaymentResult fetches the
 * result, logs analytics and clears the cart. cancelPayment is a cold flow that runs only once its
 * LiveData gains an active observer.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import ae.PurchaseMapper
import ce.PaymentResultUrl
import cz.pelvalin.mobile.rossmann.analytics.model.TransactionErrorAnalytics.ErrorName
import cz.pelvalin.mobile.rossmann.orders.domain.CancelOrder
import cz.pelvalin.mobile.rossmann.orders.domain.ClearCart
import cz.pelvalin.mobile.rossmann.orders.domain.GetPaymentResult
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCart
import cz.pelvalin.mobile.rossmann.orders.model.Order
import cz.pelvalin.mobile.rossmann.orders.model.OrderPaymentState
import cz.pelvalin.mobile.rossmann.orders.model.RedirectMethod
import fc.LogAppTransactionError
import fc.LogUserTransactionError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import pa.LogPurchase
import result.ApiResult
import cz.pelvalin.mobile.rossmann.architecture.UiState

class OrderPaymentViewModel(
    private val paymentData: OrderPaymentData,
    private val supplementCartUseCase: SupplementCart,
    private val getPaymentResult: GetPaymentResult,
    private val clearCartUseCase: ClearCart,
    private val cancelOrder: CancelOrder,
    private val logUserTransactionError: LogUserTransactionError,
    private val logAppTransactionError: LogAppTransactionError,
    private val logPurchase: LogPurchase,
) : ViewModel() {

    /**
     * Success payloads the screen renders, one per stage: redirect dialog, final payment info or
     * cancellation.
     */
    sealed interface PaymentEvent {
        data class PaymentDialog(
            val redirectUrl: String,
            val redirectParams: String,
            val redirectMethod: RedirectMethod,
        ) : PaymentEvent
        data class PaymentInfo(val paymentInfo: cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation.PaymentInfo) : PaymentEvent
        object Cancelled : PaymentEvent
    }

    /**
     * Starts as Loading. For a Payment, init replaces it before any observer attaches. For a
     * Supplement, it stays Loading until the fetch finishes.
     */
    private val stateFlow = MutableStateFlow<UiState<PaymentEvent>>(UiState.Loading)
    val state = stateFlow.asLiveData()

    init {
        when (paymentData) {
            is OrderPaymentData.Payment -> with(paymentData) {
                showRedirectDialog(redirectUrl, redirectParams, redirectMethod)
            }
            is OrderPaymentData.Supplement -> supplementCart()
        }
    }

    /**
     * Sends exactly one analytics event per fetched order. UNSETTLED is checked first, so it wins
     * over isPaid. A null paymentInfo or state goes to FAILED.
     */
    private fun reportOrderStatus(order: Order) {
        val paymentState = order.paymentInfo?.state
        when {
            paymentState == OrderPaymentState.UNSETTLED -> logAppTransactionError.log(ErrorName.UNSETTLED)
            paymentState?.isPaid == true -> logPurchase.log(PurchaseMapper.toPurchase(order))
            else -> logAppTransactionError.log(ErrorName.FAILED)
        }
    }

    private fun showRedirectDialog(redirectUrl: String, redirectParams: String, redirectMethod: RedirectMethod) {
        stateFlow.value = UiState.Success(PaymentEvent.PaymentDialog(redirectUrl, redirectParams, redirectMethod))
    }

    // Emits whether the cancellation succeeded; on failure the previous state is restored.
    fun cancelPayment() = flow<Boolean> {
        // Keeps the prior state, such as the open dialog, so a failed cancel can put it back after
        // the Loading phase.
        val currentState = stateFlow.value
        this@OrderPaymentViewModel.stateFlow.value = UiState.Loading

        // Logged before the request, so the close is recorded even when cancelling fails.
        logUserTransactionError.log(ErrorName.CLOSED)

        when (val result = cancelOrder.execute(paymentData.paymentId)) {
            is ApiResult.Success -> {
                this@OrderPaymentViewModel.stateFlow.value = UiState.Success(PaymentEvent.Cancelled)
                emit(true)
            }
            is ApiResult.Exception -> {
                this@OrderPaymentViewModel.stateFlow.value = currentState
                emit(false)
            }
            is ApiResult.Error -> {
                this@OrderPaymentViewModel.stateFlow.value = currentState
                emit(false)
            }
        }
        // Runs after the emit, on every branch, so the cart is cleared whether or not the cancel
        // succeeded.
        clearCartUseCase.execute(paymentData.orderNumber)
    }.asLiveData()

    fun checkPaymentResult(url: String) {
        // Parsed on the caller's thread before the coroutine starts, so only the network work is
        // launched.
        val paymentResultUrl = PaymentResultUrl.parse(url)
        viewModelScope.launch {
            stateFlow.value = UiState.Loading
            val result = getPaymentResult.fetchPaymentResult(
                orderId = paymentData.orderNumber,
                cartId = paymentData.cartId,
                userToken = paymentResultUrl.orderToken,
                params = paymentResultUrl.params,
            )
            // Analytics run only when the result carries an order, before the result is mapped for
            // the UI.
            result.getOrNull()?.let { reportOrderStatus(it) }

            // A success without paymentInfo is turned into an exception with a fixed message, so
            // the screen shows an error rather than empty info.
            val eventState = when (result) {
                is ApiResult.Success -> result.data.paymentInfo?.let {
                    ApiResult.success(PaymentEvent.PaymentInfo(it))
                } ?: ApiResult.exception("Payment info not found")

                is ApiResult.Exception -> ApiResult.exception(result.message)
                is ApiResult.Error -> ApiResult.error(result.throwable)
            }
            // Clears the cart whenever payment info exists, even for an unpaid or failed payment
            // state.
            if (eventState is ApiResult.Success) clearCurrentCart()
            // ApiResult.Exception maps to UiState.Error and ApiResult.Error maps to
            // UiState.Exception; the names cross over, so keep this mapping when changing either
            // type.
            stateFlow.value = when (eventState) {
                is ApiResult.Success -> UiState.Success(eventState.data)
                is ApiResult.Exception -> UiState.Error(eventState.message, eventState.data)
                is ApiResult.Error -> UiState.Exception(eventState.throwable, eventState.data)
            }
        }
    }

    fun clearCurrentCart() {
        viewModelScope.launch {
            clearCartUseCase.execute(paymentData.orderNumber)
        }
    }

    fun supplementCart() {
        // Set before launching, so observers see Loading straight away, even when this is called
        // again later.
        this.stateFlow.value = UiState.Loading
        viewModelScope.launch {
            val result = supplementCartUseCase.fetchSupplementCart(
                orderId = paymentData.orderNumber,
                cartId = paymentData.cartId,
                accessToken = paymentData.customerId,
            )
            // At most one of these three checks matches, since the result has a single subtype.
            // The dialog reuses the same path as a direct Payment.
            if (result is ApiResult.Success) {
                with(result.data) {
                    showRedirectDialog(redirectUrl, redirectParams, redirectMethod)
                }
            }
            // Failures carry null data because no redirect details exist yet.
            if (result is ApiResult.Exception) stateFlow.value = UiState.Error(result.message, null)
            if (result is ApiResult.Error) stateFlow.value = UiState.Exception(result.throwable, null)
        }
    }
}
