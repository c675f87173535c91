/*
 * Gets the Firebase messaging token, stores it in AppPreferences and passes it to the subclass's
 * sendToken call, which runs on the worker thread. The HTTP status, or a negative code for a
 * thrown error, goes into the output Data, and callers read it back with getResponseCode.
 */
package cz.pelvalin.mobile.rossmann.club.workmanager

import android.content.Context
import android.util.Log

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

import retrofit2.Call

import java.io.IOException

import app.storage.AppPreferences

abstract class PushTokenWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Subclasses override this to retry on exceptions instead of failing with a code; a retry
     * result carries no output data.
     */
    protected open val retryOnFailureEnabled = false

    override fun doWork(): Result {
        return try {
            val task = FirebaseMessaging.getInstance().token
            // Blocks this background thread until the token task ends; a failed task makes await
            // throw, which the generic catch below handles.
            val token = Tasks.await(task)
            return if (!task.isSuccessful) {
                Log.w("Token retrieve failed", task.exception)
                Result.success(toOutputData(200))
            } else {
                AppPreferences.firebaseToken = token
                // execute runs the request synchronously; any HTTP status, including 404 or 500,
                // still gives success here, with the code in the output.
                val response = sendToken(token).execute()
                Result.success(toOutputData(response.code()))
            }
        } catch (e: IOException) {
            e.printStackTrace()
            if (retryOnFailureEnabled) Result.retry() else Result.failure(toOutputData(-2))
        } catch (e: Exception) {
            e.printStackTrace()
            if (retryOnFailureEnabled) Result.retry() else Result.failure(toOutputData(-1))
        }
    }

    abstract fun sendToken(token: String): Call<*>

    companion object {
        private fun toOutputData(responseCode: Int): Data {
            val dataBuilder = Data.Builder()
            return with(dataBuilder) {
                putInt("KEY_RESPONSE_CODE", responseCode)
                build()
            }
        }

        // Returns 0 when the key is absent, for example for a retry result.
        fun getResponseCode(outputData: Data) = with(outputData) {
            getInt("KEY_RESPONSE_CODE", 0)
        }
    }
}
