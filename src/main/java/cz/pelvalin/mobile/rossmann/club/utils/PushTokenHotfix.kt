/*
 * Checks whether the stored Firebase push token differs from the current one and, for a logged-in
 * user, queues a new token post. The lookup runs on the IO dispatcher because it blocks on a Task.
 * The post is enqueued on Main, and every error in the process is swallowed.
 */
package cz.pelvalin.mobile.rossmann.club.utils

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.storage.AppPreferences
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import cz.pelvalin.mobile.rossmann.club.controllers.PushTokenController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//region Main

@AnyThread
suspend fun hotfixFcmToken() = withContext(Dispatchers.IO) {
    // Catching `Throwable` means a failed token fetch or enqueue never reaches the caller; the
    // check simply repeats on a later call.
    try {
        // Don't have to fixing
        if (!isTokenOutdated()) return@withContext
        // Fix token
        fixFcmToken()
    } catch (e: Throwable) {
        // Failures are ignored
    }
}

//endregion

//region Helper functions

@WorkerThread
fun isTokenOutdated() = AppPreferences.firebaseToken != Tasks.await(FirebaseMessaging.getInstance().token)

/**
 * Uses the same logged-in check as the messaging service's new-token path.
 */
suspend fun fixFcmToken() = withContext(Dispatchers.Main) {
    if (AppPreferences.isLoggedIn) PushTokenController().enqueuePostToken()
}

//endregion
