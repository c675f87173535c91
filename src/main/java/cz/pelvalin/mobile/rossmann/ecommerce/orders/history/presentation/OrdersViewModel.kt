package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.checkout.OrderFlowUseCase
import app.checkout.PaymentGatewayData
import app.checkout.ResultListUseCase
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.pricing.OrderInfo
import app.util.AsyncResult
import app.util.ViewState

/**
 * Exposes the orders list and a load state. The state's data only says whether the last refreshed
 * order list was empty.
 */
class OrdersViewModel(
    private val refreshMyOrdersUseCase: ResultListUseCase,
    private val supplementCartAndGetPaymentGateway: SupplementCartAndGetPaymentGateway,
    observeMyOrdersUseCase: OrderFlowUseCase
) : ViewModel() {

    val ordersLiveData = observeMyOrdersUseCase().asLiveData()

    /**
     * Starts as Empty. Empty is also set while a refresh or a payment start is running.
     */
    private val stateFlow = MutableStateFlow<ViewState<Boolean>>(ViewState.Empty)
    /**
     * The flow stays collected for 10 ms after the last observer goes inactive, then collection
     * stops.
     */
    val stateLiveData = stateFlow.asLiveData(timeoutInMs = 10)

    // Refreshes when no flag is given at all, or when any given flag is true.
    fun refreshIfNeeded(storeChanged: Boolean?, userLoggedInChanged: Boolean?) {
        if (storeChanged != null || userLoggedInChanged != null) {
            if (storeChanged != true && userLoggedInChanged != true) return
        }
        refreshData()
    }

    private fun refreshData() {
        // Set to Empty before launching so observers see loading at once. Each call starts its own
        // coroutine, and whichever finishes last writes the state.
        stateFlow.value = ViewState.Empty
        viewModelScope.launch {
            // The result only carries whether the loaded order list is empty.
            val isEmptyResult: AsyncResult<Boolean> = when (val result = refreshMyOrdersUseCase.loadResultList()) {
                is AsyncResult.Success -> AsyncResult.success(result.data.result.isNullOrEmpty())
                is AsyncResult.Failure -> AsyncResult.failure(
                    result.message,
                    result.data?.let { it.result.isNullOrEmpty() }
                )
                is AsyncResult.Error -> AsyncResult.error(
                    result.throwable,
                    result.data?.let { it.result.isNullOrEmpty() }
                )
            }
            // An empty successful list becomes NoData, so Content always carries false. Failure
            // and Error keep the emptiness of any partial data, or null when none came back.
            val state: ViewState<Boolean> = when (isEmptyResult) {
                is AsyncResult.Success ->
                    if (isEmptyResult.data) ViewState.SuccessEmpty() else ViewState.Success(isEmptyResult.data)
                is AsyncResult.Failure -> ViewState.Failure(isEmptyResult.message, isEmptyResult.data)
                is AsyncResult.Error -> ViewState.Error(isEmptyResult.throwable, isEmptyResult.data)
            }
            stateFlow.value = state
        }
    }

    /**
     * Shows Empty while the cart is supplemented. The state from before the call is then restored,
     * also on Success: a payment left unpaid comes back with no change to refresh for.
     */
    suspend fun supplementCartAndStartPayment(order: OrderInfo): AsyncResult<PaymentGatewayData> {
        val previousState = stateFlow.value
        stateFlow.value = ViewState.Empty
        val result = supplementCartAndGetPaymentGateway.invoke(order)
        stateFlow.value = previousState
        return result
    }
}
