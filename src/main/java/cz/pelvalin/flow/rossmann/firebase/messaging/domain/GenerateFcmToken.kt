/*
 * Fetches the current Firebase Cloud Messaging token on an IO thread, saves it through
 * TokenStorage when the fetch succeeds and returns it in an Outcome, with any exception returned
 * as an error.
 */
package cz.pelvalin.flow.rossmann.firebase.messaging.domain

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Outcome
import storage.TokenStorage

class GenerateFcmToken(
    private val tokenStorage: TokenStorage
) {
    suspend operator fun invoke(): Outcome<String> = withContext(Dispatchers.IO) {
        try {
            val tokenTask = FirebaseMessaging.getInstance().token
            // Tasks.await blocks until the task finishes and throws if it fails, so a failed fetch
            // ends in the catch branch.
            val token = Tasks.await(tokenTask)
            // Only a successfully completed task is worth persisting
            if (tokenTask.isSuccessful) {
                tokenStorage.saveToken(token)
            }
            Outcome.success(token)
        } catch (e: Exception) {
            Outcome.error(e)
        }
    }
}
