/*
 * Worker that gets the messaging token through the shared base class and asks the push-token API
 * to delete it, with no retry on errors.
 */
package cz.pelvalin.mobile.rossmann.club.workmanager

import android.content.Context

import androidx.work.WorkerParameters

import cz.pelvalin.mobile.rossmann.club.models.PushToken
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient

import retrofit2.Call

class DeletePushTokenWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : PushTokenWorker(appContext, workerParams) {

    /**
     * Builds the delete call; the base class runs it.
     */
    override fun sendToken(token: String): Call<*> {
        return ApiClient.getPushTokenApi().deleteToken(PushToken(token))
    }
}
