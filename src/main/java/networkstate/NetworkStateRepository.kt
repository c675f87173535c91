package networkstate

import cz.pelvalin.flow.rossmann.device.NetworkState
import kotlinx.coroutines.flow.Flow

/** Where the device's network state comes from (cz.pelvalin.flow.rossmann.device.data). */
interface NetworkStateRepository {
    fun getNetworkStateFlow(): Flow<NetworkState>
}
