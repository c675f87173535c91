/*
 * Exposes Firebase Remote Config boolean values as one-shot coroutine flows that fetch and
 * activate the config before reading the key.
 */
package cz.pelvalin.mobile.rossmann.config.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.search.BooleanQueryProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FirebaseRemoteConfigRepository(val remoteConfig: FirebaseRemoteConfig) :
    BooleanQueryProvider {

    // Emits the value once the remote config task has completed, then closes the flow.
    override fun observeBoolean(key: String): Flow<Boolean> = callbackFlow {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            // The value is read when the task completes, whether or not the fetch succeeded, so it
            // reflects whatever config is active at that point.
            trySendBlocking(remoteConfig.getBoolean(key))
            close()
        }

        // Keeps the callbackFlow open until the listener calls close(); callbackFlow fails if its
        // block ends without awaitClose.
        awaitClose()
    }
}
