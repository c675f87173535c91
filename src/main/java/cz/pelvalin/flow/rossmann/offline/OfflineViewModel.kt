/*
 * Holds the state behind OfflineScreen: the customer card, loaded once when the view model is
 * created, and the network state. The network state comes from ObserveNetworkStateUseCase as a
 * StateFlow that lives as long as viewModelScope.
 */
package cz.pelvalin.flow.rossmann.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.flow.rossmann.device.NetworkState
import cz.pelvalin.mobile.rossmann.club.customer.domain.GetCustomerCardUseCase
import customercard.CustomerCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import network.ObserveNetworkStateUseCase
import app.analytics.AnalyticsHub
import analytics2.ScreenNames

class OfflineViewModel(
    private val getCustomerCard: GetCustomerCardUseCase,
    observeNetworkState: ObserveNetworkStateUseCase
) : ViewModel() {

    private val mutableCustomerCard = MutableStateFlow(CustomerCard("", emptyList()))
    val customerCard: StateFlow<CustomerCard> = mutableCustomerCard

    /**
     * Eagerly starts collecting at construction, so the value is current even before the screen
     * subscribes. Until the first emission it reads Offline.
     */
    val networkState: StateFlow<NetworkState> = observeNetworkState()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = NetworkState.Offline
        )

    init {
        viewModelScope.launch {
            // A null result keeps the initial card, and only a non-null card replaces it.
            getCustomerCard(false).value?.let { mutableCustomerCard.value = it }
        }
    }

    // Reports the offline screen view to analytics.
    fun refresh() {
        AnalyticsHub.trackScreen(ScreenNames.offlineModeName)
    }

}
