/*
 * Reports whether the device has an active connection. On Android N and later it checks the active
 * network's transports, and on older versions it asks the legacy active network info whether it is
 * connected.
 */
package app.youtube.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Check if the devices is online
 */
fun isOnline(context: Context): Boolean {
    return checkConnectivity(context)
}

private fun checkConnectivity(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val isOnline: Boolean
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // A missing active network gives null capabilities, which reports offline.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return false
        isOnline = hasInternetTransport(networkCapabilities)
    } else {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Null network info, meaning no active network, also counts as offline.
        isOnline = activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
    return isOnline
}

private fun hasInternetTransport(networkCapabilities: NetworkCapabilities): Boolean {
    // Only the transport type is checked, not whether the network reaches the internet, and a
    // network with none of these three transports, such as Bluetooth only, counts as offline.
    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}
