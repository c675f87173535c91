/*
 * Loads an invoice for one order as soon as the view model is created and exposes it as LiveData
 * of ViewState. Two state flows, a loading flag and the last AsyncResult, are combined so that the
 * UI sees Empty while loading and otherwise a ViewState mirroring the result. Callers can force a
 * failure state or toggle loading, and downloading goes through a separate updater.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.invoice.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.checkout.OrderNumberUpdater
import app.checkout.OrderNumberUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.util.AsyncResult
import app.util.ViewState

class InvoiceViewModel(
    private val orderId: String,
    private val fallbackId: String?,
    private val getInvoice: OrderNumberUseCase,
    private val downloadInvoice: OrderNumberUpdater
) : ViewModel() {
    /**
     * Starts true, so uiData emits Empty until the first fetch completes; setting it true later
     * hides whatever result is stored.
     */
    private val loading = MutableStateFlow(true)

    private val invoiceResult = MutableStateFlow<AsyncResult<String>>(AsyncResult.success(""))

    /**
     * While loading is true the stored result is ignored; otherwise each AsyncResult variant maps
     * to the matching ViewState, always carrying result.unwrap() as its data.
     */
    val uiData = combine<_, _, ViewState<String>>(loading, invoiceResult) { isLoading, result ->
        if (isLoading) ViewState.Empty else when (result) {
            is AsyncResult.Success -> ViewState.Success(result.unwrap())

            is AsyncResult.Failure -> ViewState.Failure(result.message, result.unwrap())

            is AsyncResult.Error -> ViewState.Error(result.throwable, result.unwrap())
        }
    }.asLiveData()

    init {
        viewModelScope.launch {
            // The result is written before loading is cleared, so the first non-Empty emission
            // already holds the fetched value rather than the initial empty success.
            invoiceResult.value = getInvoice(orderId)
            loading.value = false
        }
    }

    fun downloadInvoice() {
        // When fallbackId is null the order id is passed for both arguments.
        downloadInvoice.updateOrderNumber(orderId, fallbackId ?: orderId)
    }

    fun showError() {
        invoiceResult.value = AsyncResult.failure("Display error")
        loading.value = false
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
