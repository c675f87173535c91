/*
 * Hands out the device's network state stream from the repository it is given.
 */
package network

import cz.pelvalin.flow.rossmann.device.NetworkState
import kotlinx.coroutines.flow.Flow
import networkstate.NetworkStateRepository

/** The device's network state as it changes. */
class ObserveNetworkStateUseCase(private val repository: NetworkStateRepository) {
    fun observe(): Flow<NetworkState> = repository.getNetworkStateFlow()

    /**
     * Lets callers write useCase() instead of calling observe.
     */
    operator fun invoke(): Flow<NetworkState> = observe()
}
