/*
 * Checks whether the FCM token stored in SharedPrefs differs from the one Firebase reports now
 * and, if the user is logged in, has PushTokenController enqueue a post of the token.
 * hotfixFcmToken runs the blocking check on an IO thread and switches to the main thread for the
 * controller call.
 */
package cz.pelvalin.flow.rossmann.firebase.messaging.utils

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import cz.pelvalin.mobile.rossmann.club.controllers.PushTokenController
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Throws(InterruptedException::class, ExecutionException::class)
fun isTokenChanged(): Boolean = SharedPrefs.getFirebaseToken() != Tasks.await(FirebaseMessaging.getInstance().token)

suspend fun fixFcmToken(controller: PushTokenController) = withContext(Dispatchers.Main) {
    if (SharedPrefs.isLoggedIn) controller.enqueuePostToken()
}

suspend fun hotfixFcmToken(controller: PushTokenController) {
    withContext(Dispatchers.IO) {
        // Exceptions from both the token check and the enqueue call are caught and dropped here.
        runCatching { if (isTokenChanged()) fixFcmToken(controller) }
    }
}
