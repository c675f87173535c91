/*
 * Worker that registers the current messaging token with the push-token API, using the base class
 * flow but asking WorkManager to retry when an exception is thrown.
 */
package cz.pelvalin.mobile.rossmann.club.workmanager

import android.content.Context

import androidx.work.WorkerParameters

import cz.pelvalin.mobile.rossmann.club.models.PushToken
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient

import retrofit2.Call

class PostPushTokenWorker(appContext: Context, workerParams: WorkerParameters) :
    PushTokenWorker(appContext, workerParams) {

    /**
     * Makes the base doWork return Result.retry instead of a failure code when the token fetch or
     * the request throws.
     */
    override val retryOnFailureEnabled = true

    override fun sendToken(token: String) : Call<*> {
        return ApiClient.getPushTokenApi().postToken(PushToken(token))
    }
}
