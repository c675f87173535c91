/*
 * Turns ConnectivityManager callbacks into a cold Flow of Online or Offline values. Each
 * collection registers its own callback and first emits a state read directly from the manager. It
 * then forwards callback events until collection stops, at which point the callback is
 * unregistered. A network counts as Online only when its capabilities report a cellular, Wi-Fi or
 * VPN transport.
 */
package cz.pelvalin.flow.rossmann.device.data

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.os.Build
import cz.pelvalin.flow.rossmann.device.NetworkState
import cz.pelvalin.flow.rossmann.device.NetworkState.Offline
import cz.pelvalin.flow.rossmann.device.NetworkState.Online
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import networkstate.NetworkStateRepository

class ConnectivityManagerNetworkStateRepository(
  private val scope: CoroutineScope,
  private val connectivityManager: ConnectivityManager,
) : NetworkStateRepository {

  override fun getNetworkStateFlow(): Flow<NetworkState> = callbackFlow {
    val callback = createNetworkCallback()
    connectivityManager.registerNetworkCallback(callback)

    // This is sent after registering, so a collector receives a value even if no callback ever
    // fires.
    trySend(getInitialNetworkState())

    // Keeps the flow open until the collector cancels, then unregisters the callback so the
    // manager stops calling into a closed channel.
    awaitClose {
      connectivityManager.unregisterNetworkCallback(callback)
    }
  }

  private fun Network.toNetworkState() = if (isOnline()) Online else Offline

  /**
   * If the manager returns no capabilities for the network, the network counts as not online.
   */
  private fun Network.isOnline(): Boolean =
    connectivityManager.getNetworkCapabilities(this)?.run {
      hasTransport(TRANSPORT_CELLULAR) ||
        hasTransport(TRANSPORT_WIFI) ||
        hasTransport(TRANSPORT_VPN)
    } ?: false

  private fun ProducerScope<NetworkState>.createNetworkCallback() =
    object : NetworkCallback() {
      override fun onAvailable(network: Network) {
        // The state is sent from the injected scope, not from the callback thread. trySend drops
        // the value rather than suspending if the channel cannot accept it.
        scope.launch {
          trySend(
            network.toNetworkState()
          )
        }
      }

      // Losing any network maps straight to Offline, without checking capabilities.
      override fun onLost(network: Network) {
        scope.launch {
          trySend(
            Offline
          )
        }
      }

      override fun onUnavailable() {
        // Unlike the other two callbacks, this sends on the calling thread and blocks it until the
        // channel accepts the value.
        trySendBlocking(Offline)
      }
    }

  private fun ConnectivityManager.registerNetworkCallback(callback: NetworkCallback) {
    // From API 24, the callback follows the system default network. Earlier versions listen for
    // any network that has one of the three transports.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      registerDefaultNetworkCallback(callback)
    } else {
      registerNetworkCallback(
        NetworkRequest.Builder()
          .addTransportType(TRANSPORT_CELLULAR)
          .addTransportType(TRANSPORT_WIFI)
          .addTransportType(TRANSPORT_VPN)
          .build(),
        callback
      )
    }
  }

  // activeNetwork is only available from API 23; older devices fall back to NetworkInfo.
  private fun getInitialNetworkState() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // If there is no active network, the state is Offline.
      connectivityManager.activeNetwork?.toNetworkState() ?: Offline
    } else {
      // On this path, a network that is still connecting already counts as Online.
      if (connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true) {
        Online
      } else {
        Offline
      }
    }
}
