/*
 * Publishes network connectivity as a Boolean LiveData. When the first observer arrives, it posts
 * the current state and starts listening for network callbacks. It stops listening when the last
 * observer leaves.
 */
package cz.pelvalin.mobile.rossmann.club.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

/**
 * Live data object which is listening to connection state
 */
class ConnectionLiveData(private val appContext: Context) : LiveData<Boolean>() {
    /**
     * Resolved once, on first use in onActive or checkConnectivity, so the Context must still be
     * usable at that point.
     */
    private val connectivityManager by lazy { appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * A single lazy instance, so onInactive unregisters the same callback object that onActive
     * registered.
     */
    private val networkCallback by lazy { NetworkStateCallback(this) }

    override fun onActive() {
        super.onActive()

        // Posts the present state first, because the callback reports only later changes and
        // observers would otherwise wait for one.
        checkConnectivity()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            // Older platforms lack a default-network callback, so this listens to any cellular or
            // Wi-Fi network instead.
            val builder = NetworkRequest.Builder().addTransportType(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

            connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    fun checkConnectivity() {
        val networkInfo = connectivityManager.activeNetworkInfo
        setConnectionState(networkInfo?.isConnectedOrConnecting ?: false)
    }

    private fun setConnectionState(state: Boolean) {
        // postValue can be called from any thread, which fits the connectivity callbacks; several
        // quick posts may reach observers only as the last value.
        postValue(state)
    }

    class NetworkStateCallback(private val liveData: ConnectionLiveData) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            liveData.setConnectionState(true)
        }

        override fun onLost(network: Network) {
            liveData.setConnectionState(false)
        }
    }

}
