/*
 * Runs push token upload and deletion as one-time WorkManager jobs and turns their WorkInfo into
 * Resource values. Each enqueue call builds a tagged request, observes that request's own WorkInfo
 * by id, and calls onSuccess or onError once the mapped Resource reports it, then stops observing.
 * Finished work records are pruned before each new request is enqueued.
 */
package cz.pelvalin.mobile.rossmann.club.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cz.pelvalin.mobile.rossmann.club.workmanager.DeletePushTokenWorker
import cz.pelvalin.mobile.rossmann.club.workmanager.PostPushTokenWorker
import cz.pelvalin.mobile.rossmann.club.workmanager.PushTokenWorker
import app.result.Result as Resource
import livedata.MutableLiveDataBase

class PushTokenController : MutableLiveDataBase() {
    companion object{
        private const val POST_TOKEN_TAG = "POST_TOKEN_TAG"
        private const val DELETE_TOKEN_TAG = "DELETE_TOKEN_TAG"
    }

    /**
     * Mapped from all WorkInfos under the post tag, so it reflects whichever matching job
     * WorkManager lists first.
     */
    private val postTokenData: LiveData<Resource<Void>>

    private val deleteTokenData: LiveData<Resource<Void>>

    init {
        val postTokenInfo = WorkManager.getInstance().getWorkInfosByTagLiveData(POST_TOKEN_TAG)
        postTokenData = postTokenInfo.map(::transformWorkStatuses)

        val deleteTokenInfo = WorkManager.getInstance().getWorkInfosByTagLiveData(DELETE_TOKEN_TAG)
        deleteTokenData = deleteTokenInfo.map(::transformWorkStatuses)
    }

    /**
     * Only the first WorkInfo counts: ENQUEUED or RUNNING gives idle, while any other state,
     * including BLOCKED, SUCCEEDED, FAILED or CANCELLED, gives Resource.create with the worker's
     * response code; an empty list gives loading.
     */
    private fun transformWorkStatuses(data: List<WorkInfo>): Resource<Void> {
        var resource: Resource<Void>? = null
        data.firstOrNull()?.let { info ->
            val code = PushTokenWorker.getResponseCode(info.outputData)
            resource = when (info.state) {
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> Resource.idle()
                else -> Resource.create(code)
            }
        }
        return resource ?: Resource.loading("")
    }

    fun enqueueDeleteToken(onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        val workManager = WorkManager.getInstance()
        val workRequest = OneTimeWorkRequest.Builder(DeletePushTokenWorker::class.java)
            .addTag(DELETE_TOKEN_TAG)
            .build()
        // Follows this request alone, so a finished earlier request under the tag is not taken
        // for its outcome.
        val deleteTokenData = workManager.getWorkInfoByIdLiveData(workRequest.id).map { transformWorkStatuses(listOfNotNull(it)) }
        // observeForever needs no lifecycle owner, so the observer lives until it sees a success
        // or an error; idle and loading values leave it attached.
        deleteTokenData.observeForever(object: Observer<Resource<Void>>{
            override fun onChanged(t: Resource<Void>) {
                if (t.isSuccess) {
                    deleteTokenData.removeObserver(this)
                    onSuccess?.invoke()
                }
                if (t.isError) {
                    deleteTokenData.removeObserver(this)
                    onError?.invoke()
                }
            }
        })
        // Clears finished work from WorkManager's records before enqueueing.
        workManager.pruneWork()
        workManager.enqueue(workRequest)
    }

    fun enqueuePostToken(onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        val workManager = WorkManager.getInstance()
        // Unlike deletion, posting waits for a connected network before the worker runs.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequest.Builder(PostPushTokenWorker::class.java)
            .addTag(POST_TOKEN_TAG)
            .setConstraints(constraints)
            .build()
        // Observing starts before enqueue, so the first emissions can be a null WorkInfo, which
        // listOfNotNull turns into loading.
        val postTokenData = workManager.getWorkInfoByIdLiveData(workRequest.id).map { transformWorkStatuses(listOfNotNull(it)) }
        postTokenData.observeForever(object: Observer<Resource<Void>> {
            override fun onChanged(t: Resource<Void>) {
                if (t.isSuccess) {
                    postTokenData.removeObserver(this)
                    onSuccess?.invoke()
                }
                if (t.isError) {
                    postTokenData.removeObserver(this)
                    onError?.invoke()
                }
            }
        })
        workManager.pruneWork()
        workManager.enqueue(workRequest)
    }
}
