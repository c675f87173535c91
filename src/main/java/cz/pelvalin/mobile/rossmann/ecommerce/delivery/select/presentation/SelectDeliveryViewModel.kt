/*
 * Backs a delivery-choice screen by exposing the user's delivery preferences and turning user
 * actions into navigation events or store and home selections. Each preference emission is
 * mirrored into deliveryStateEvent as a view state. Both select methods read the current value of
 * deliveryData, and asLiveData collects only while that LiveData has an active observer, so the
 * screen must observe deliveryData for selection to work. A selection first sets Empty. If an
 * address or store is missing, it posts a navigation event and sets SuccessEmpty; otherwise it
 * calls a use case and maps the AsyncResult to a ViewState.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.SelectHomeForDelivery
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.SelectStoreForDelivery
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation.SelectDeliveryViewModel.DeliveryEvent.Address
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation.SelectDeliveryViewModel.DeliveryEvent.StoreDetail
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation.SelectDeliveryViewModel.DeliveryEvent.StoreSearch
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption.ClickAndCollectWithStore
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption.HomeDeliveryWithAddress
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption.PickUpDeliveryWithStore
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserDeliveryPreferences
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import delivery.toDeliveryServiceName
import user.profile.DeliveryPreferences
import app.util.AsyncResult
import app.util.ViewState

/**
 * observeDeliveryMethod is invoked once, at construction, to build deliveryData; the two selection
 * use cases are kept for later calls.
 */
class SelectDeliveryViewModel(
    observeDeliveryMethod: ObserveUserDeliveryPreferences,
    private val selectHomeForDelivery: SelectHomeForDelivery,
    private val selectStoreForDelivery: SelectStoreForDelivery
) : ViewModel() {

    /**
     * Written by the flow callbacks and both select methods; exposed only as read-only LiveData so
     * views cannot set it.
     */
    private val deliveryStateEvent = SingleLiveEvent<ViewState<DeliveryPreferences?>>()
    val deliveryState: LiveData<ViewState<DeliveryPreferences?>> = deliveryStateEvent

    /**
     * onStart sets Empty before the first preference arrives, then every emission is published as
     * Success with the same value that the select methods later read from here.
     */
    val deliveryData = observeDeliveryMethod()
        .onStart { deliveryStateEvent.value = ViewState.Empty }
        .onEach { deliveryStateEvent.value = ViewState.Success(it) }
        .asLiveData()

    /**
     * Posted with postValue, so the value is handed to the main thread asynchronously rather than
     * set in place.
     */
    val navigationEvents = SingleLiveEvent<DeliveryEvent>()

    /**
     * Only store-bearing options with a known store id produce an event; a PickUpDeliveryWithStore
     * with a null pickUpPoint, or any home delivery option, posts nothing.
     */
    fun showStoreDetail(deliveryServiceWithDetail: DeliveryOption) {
        val storeId = deliveryServiceWithDetail.let {
            when (it) {
                is PickUpDeliveryWithStore -> it.pickUpPoint?.id
                is ClickAndCollectWithStore -> it.rossmannStore?.id
                else -> null
            }
        }
        if (storeId != null) {
            navigationEvents.postValue(
                StoreDetail(
                    deliveryServiceId = deliveryServiceWithDetail.deliveryService.id,
                    storeId = storeId,
                    deliveryServiceName = deliveryServiceWithDetail.deliveryService.toDeliveryServiceName()
                )
            )
        }
    }

    /**
     * Posts a StoreSearch for any option type, taking the store type from the option's service.
     */
    fun showStoreSearch(deliveryServiceWithDetail: DeliveryOption) {
        navigationEvents.postValue(
            StoreSearch(
                deliveryServiceId = deliveryServiceWithDetail.deliveryService.id,
                type = deliveryServiceWithDetail.deliveryService.storeType,
                deliveryServiceName = deliveryServiceWithDetail.deliveryService.toDeliveryServiceName()
            )
        )
    }

    fun selectHomeDelivery(deliveryService: DeliveryService) {
        viewModelScope.launch {
            deliveryStateEvent.value = ViewState.Empty
            // A null value, meaning no preferences emitted yet or deliveryData not observed, ends
            // the action with an Error state.
            val deliveryServicesWithDetails = deliveryData.value?.let {
                it.services
            } ?: run {
                deliveryStateEvent.value = ViewState.Error(IllegalStateException("Missing delivery data"), null)
                return@launch
            }
            // Only home delivery options are searched, matched by service id; the first match
            // wins.
            val deliveryWithAddress = deliveryServicesWithDetails
                .filterIsInstance<HomeDeliveryWithAddress>()
                .find { it.deliveryService.id == deliveryService.id }
            // deliveryAddress is null when no matching option exists, so that case also falls into
            // the address-picking branch below.
            val deliveryAddress = deliveryWithAddress?.address
            // Without a complete address the user has to pick one first
            if (deliveryAddress == null || deliveryAddress.deliveryAddress?.isComplete() != true) {
                navigationEvents.postValue(Address(deliveryService.id))
                deliveryStateEvent.value = ViewState.SuccessEmpty()
                return@launch
            }
            // On Success the new preferences pair the chosen service with the current services
            // list. On Failure or Error, the preferences are attached only when the use case
            // returned a value, and that value itself is not passed on.
            when (val result = selectHomeForDelivery(deliveryService.id, deliveryAddress)) {
                is AsyncResult.Success -> AsyncResult.success(
                    DeliveryPreferences(
                        selectedService = deliveryService,
                        services = deliveryServicesWithDetails
                    )
                )
                is AsyncResult.Failure -> AsyncResult.failure(
                    result.message,
                    result.value?.let { DeliveryPreferences(deliveryService, deliveryServicesWithDetails) }
                )
                is AsyncResult.Error -> AsyncResult.error(
                    result.throwable,
                    result.value?.let { DeliveryPreferences(deliveryService, deliveryServicesWithDetails) }
                )
            }.also {
                // Each AsyncResult variant maps one-to-one to the matching ViewState, keeping the
                // message, throwable and value.
                deliveryStateEvent.value = when (it) {
                    is AsyncResult.Success -> ViewState.Success(it.value)
                    is AsyncResult.Failure -> ViewState.Failure(it.message, it.value)
                    is AsyncResult.Error -> ViewState.Error(it.throwable, it.value)
                }
            }
        }
    }

    /**
     * Follows the same steps as selectHomeDelivery, but resolves a store id instead of an address.
     */
    fun selectStoreDelivery(deliveryService: DeliveryService) {
        viewModelScope.launch {
            deliveryStateEvent.value = ViewState.Empty
            val deliveryServicesWithDetails = deliveryData.value?.let {
                it.services
            } ?: run {
                deliveryStateEvent.value = ViewState.Error(IllegalStateException("Missing delivery data"), null)
                return@launch
            }
            // Finds the first option with the same service id that is either store type. If none
            // matches, null reaches the when and falls to else, giving a null store id.
            val storeId = deliveryServicesWithDetails.find {
                it.deliveryService.id == deliveryService.id
                        && (it is ClickAndCollectWithStore || it is PickUpDeliveryWithStore)
            }.let {
                when (it) {
                    is PickUpDeliveryWithStore -> it.pickUpPoint?.id
                    is ClickAndCollectWithStore -> it.rossmannStore?.id
                    else -> null
                }
            }
            // With no store known yet, the user is sent to search for one. SuccessEmpty then
            // replaces the Empty state set at the start.
            if (storeId == null) {
                navigationEvents.postValue(
                    StoreSearch(
                        deliveryServiceId = deliveryService.id,
                        type = deliveryService.storeType,
                        deliveryServiceName = deliveryService.toDeliveryServiceName()
                    )
                )
                deliveryStateEvent.value = ViewState.SuccessEmpty()
                return@launch
            }
            // The result is rebuilt exactly as in selectHomeDelivery, using the store-based use
            // case.
            when (val result = selectStoreForDelivery(deliveryService.id, storeId)) {
                is AsyncResult.Success -> AsyncResult.success(
                    DeliveryPreferences(
                        selectedService = deliveryService,
                        services = deliveryServicesWithDetails
                    )
                )
                is AsyncResult.Failure -> AsyncResult.failure(
                    result.message,
                    result.value?.let { DeliveryPreferences(deliveryService, deliveryServicesWithDetails) }
                )
                is AsyncResult.Error -> AsyncResult.error(
                    result.throwable,
                    result.value?.let { DeliveryPreferences(deliveryService, deliveryServicesWithDetails) }
                )
            }.also {
                deliveryStateEvent.value = when (it) {
                    is AsyncResult.Success -> ViewState.Success(it.value)
                    is AsyncResult.Failure -> ViewState.Failure(it.message, it.value)
                    is AsyncResult.Error -> ViewState.Error(it.throwable, it.value)
                }
            }
        }
    }

    /**
     * Navigation targets emitted through navigationEvents; Address carries only the service id,
     * while the two store events also carry the service name.
     */
    sealed class DeliveryEvent {
        data class Address(val deliveryServiceId: String) : DeliveryEvent()

        data class StoreSearch(
            val deliveryServiceId: String,
            val type: StoreType,
            val deliveryServiceName: DeliveryServiceName
        ) : DeliveryEvent()

        data class StoreDetail(
            val deliveryServiceId: String,
            val storeId: String,
            val deliveryServiceName: DeliveryServiceName
        ) : DeliveryEvent()
    }
}
