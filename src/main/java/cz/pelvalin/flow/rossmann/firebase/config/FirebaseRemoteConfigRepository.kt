/*
 * Adapts Firebase Remote Config's task-based fetchAndActivate to RemoteConfigRepository's Flow
 * getters; each getter emits one value after the task completes, then closes.
 */
package cz.pelvalin.flow.rossmann.firebase.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.RemoteConfigRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FirebaseRemoteConfigRepository(val remoteConfig: FirebaseRemoteConfig) : RemoteConfigRepository {

    // Emits the value once the remote config task completes, then closes the flow.
    override fun getBoolean(key: String): Flow<Boolean> =
        callbackFlow {
            // Every collection starts its own fetch.
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                // Runs even when the fetch fails, so the active or default value is sent.
                trySendBlocking(remoteConfig.getBoolean(key))
                close()
            }

            // Keeps the flow open until close(); callbackFlow requires it.
            awaitClose()
        }

    override fun getString(key: String): Flow<String> =
        callbackFlow {
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                trySendBlocking(remoteConfig.getString(key))
                close()
            }

            awaitClose()
        }
}
