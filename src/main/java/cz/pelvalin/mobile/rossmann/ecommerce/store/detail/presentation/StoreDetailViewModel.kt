/*
 * Loads one store's detail for a delivery service and lets the user pick that store. On
 * construction and on each refreshStore call, the code does three things in order. It resets state
 * to ViewState.Empty, maps the getStoreDetail result to a StoreDetailVo, and publishes it as
 * Content, Failure or Error, carrying any fallback data along. selectStore runs separately and
 * reports its outcome through selectStoreEvent, which also starts at Empty. Both launch in
 * viewModelScope, so pending work stops when the view model is cleared.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.detail.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.SelectStoreForDelivery
import cz.pelvalin.mobile.rossmann.store.domain.GetStoreDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.store.detail.StoreDetailVo
import app.store.detail.toStoreDetailVo
import app.util.AsyncResult
import app.util.ViewState

class StoreDetailViewModel(
    private val deliveryServiceId: String,
    private val storeId: String,
    private val getStoreDetail: GetStoreDetail,
    private val selectStoreForDelivery: SelectStoreForDelivery,
) : ViewModel() {

    /**
     * Empty serves both as the initial value and as the marker of a load in progress, and
     * asLiveData exposes it to observers.
     */
    private val mutableState = MutableStateFlow<ViewState<StoreDetailVo>>(ViewState.Empty)
    val state = mutableState.asLiveData()

    init {
        refreshStore()
    }

    fun refreshStore() {
        // The state is set before the coroutine starts, so observers see the loading state at
        // once. Earlier calls are not cancelled, so when refreshes overlap, the one that finishes
        // last decides the state.
        mutableState.value = ViewState.Empty
        viewModelScope.launch {
            // Failure and Error keep any fallback detail, mapped the same way, so the screen can
            // still show data beside the message.
            val detail: AsyncResult<StoreDetailVo?> = when (val result = getStoreDetail(storeId)) {
                is AsyncResult.Success -> AsyncResult.success(result.data.toStoreDetailVo())
                is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.toStoreDetailVo())
                is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.toStoreDetailVo())
            }
            // A detail that could not be mapped is reported as a failure
            val checked: AsyncResult<StoreDetailVo> = when (detail) {
                is AsyncResult.Success -> detail.data?.let { AsyncResult.success(it) } ?: AsyncResult.failure("")
                is AsyncResult.Failure -> AsyncResult.failure(detail.message, detail.data)
                is AsyncResult.Error -> AsyncResult.error(detail.throwable, detail.data)
            }
            mutableState.value = when (checked) {
                is AsyncResult.Success -> ViewState.Content(checked.data)
                is AsyncResult.Failure -> ViewState.Failure(checked.message, checked.data)
                is AsyncResult.Error -> ViewState.Error(checked.throwable, checked.data)
            }
        }
    }

    private val selectStoreEventSource = SingleLiveEvent<ViewState<Unit>>()
    val selectStoreEvent: LiveData<ViewState<Unit>> get() = selectStoreEventSource
    fun selectStore() {
        // Empty is emitted first so the screen can show progress. Success becomes NoContent
        // because the success data is not used.
        selectStoreEventSource.value = ViewState.Empty
        viewModelScope.launch {
            selectStoreEventSource.value = when (val result = selectStoreForDelivery(deliveryServiceId, storeId)) {
                is AsyncResult.Success -> ViewState.NoContent()
                is AsyncResult.Failure -> ViewState.Failure(result.message, result.data)
                is AsyncResult.Error -> ViewState.Error(result.throwable, result.data)
            }
        }
    }
}
