package cz.pelvalin.mobile.rossmann.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.flow.rossmann.device.NetworkState
import cz.pelvalin.mobile.rossmann.domain.InitializeClientStatus
import cz.pelvalin.mobile.rossmann.forceupdate.domain.IsNewerAppVersionRequired
import cz.pelvalin.mobile.rossmann.notifications.domain.TurnOffPushNotifications
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import network.ObserveNetworkState

class MainViewModel(
    observeNetworkState: ObserveNetworkState,
    private val initializeClientStatus: InitializeClientStatus,
    private val isNewerAppVersionRequired: IsNewerAppVersionRequired,
    private val turnOffPushNotifications: TurnOffPushNotifications,
) : ViewModel() {

    /**
     * Collected eagerly from construction until the ViewModel is cleared, so reads are current at
     * once; Online is reported until the first emission.
     */
    val networkState = observeNetworkState()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            NetworkState.Online
        )

    /** Initializes the client status.
     *
     * @param clientId ID of client.
     */
    suspend fun initializeClient(clientId: String?) {
        initializeClientStatus(clientId)
    }

    /** Checks if newer version of the app is required.
     *
     * @return Return `true`, when newer version is available and required to be installed,
     *   `false` otherwise.
     */
    suspend fun checkNewerAppVersionRequired(): Boolean {
        return isNewerAppVersionRequired()
    }

    /**
     * Returns at once without waiting, and the turn-off is cancelled if the ViewModel is cleared
     * before it completes.
     */
    fun disablePushNotifications() {
        viewModelScope.launch { turnOffPushNotifications.turnOff() }
    }
}
