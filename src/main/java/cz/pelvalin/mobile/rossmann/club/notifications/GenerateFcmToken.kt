/*
 * Fetches the current Firebase Cloud Messaging token on the IO dispatcher, saves it through the
 * injected TokenStorage and returns it in an Outcome. Any exception thrown along the way becomes
 * an error outcome instead.
 */
package cz.pelvalin.mobile.rossmann.club.notifications

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Outcome
import storage.TokenStorage

class GenerateFcmToken(private val tokenStorage: TokenStorage) {

    suspend operator fun invoke(): Outcome<String> {
        return withContext(Dispatchers.IO) {
            try {
                val task = FirebaseMessaging.getInstance().token
                // Tasks.await blocks this IO thread until the task completes, and it throws if the
                // task failed.
                val result = Tasks.await(task)
                if (task.isSuccessful) {
                    tokenStorage.setFirebaseToken(result)
                }
                Outcome.success(result)
            } catch (exception: Exception) {
                Outcome.error(exception)
            }
        }
    }
}
