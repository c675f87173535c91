/*
 * Sets up a Koin module for network-state observation. The use case takes its constructor argument
 * from the container. Because both entries are factories, each request builds a new repository
 * with its own coroutine scope and the system ConnectivityManager.
 */
package cz.pelvalin.flow.rossmann.device

import android.content.Context
import android.net.ConnectivityManager
import cz.pelvalin.flow.rossmann.device.data.ConnectivityManagerNetworkStateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import networkstate.NetworkStateRepository
import network.ObserveNetworkStateUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module

val coreDevice = module {

  factory { ObserveNetworkStateUseCase(get()) }
  factory<NetworkStateRepository> {
    ConnectivityManagerNetworkStateRepository(
      scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
      connectivityManager = getConnectivityManager()
    )
  }
}

/**
 * Reads the connectivity service from the Android context Koin was started with.
 */
private fun Scope.getConnectivityManager() = androidContext().run {
  getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
