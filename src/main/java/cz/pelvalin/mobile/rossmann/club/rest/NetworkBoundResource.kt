/*
 * Merges a locally loaded value with an optional network refresh into one observable stream of
 * Result values. On construction, the first local emission decides whether to fetch. If not,
 * cached data keeps flowing. If so, the request is made and local data is shown while it runs. A
 * success is saved on the IO dispatcher and the local source is reloaded on the main thread. An
 * error re-emits local data carrying the error.
 */
package cz.pelvalin.mobile.rossmann.club.rest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cz.pelvalin.mobile.rossmann.club.models.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.resource.ApiCallback
import app.result.Result
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

abstract class NetworkBoundResource<ResultType, RequestType> {
    private val result = MediatorLiveData<Result<ResultType>>()
    init {
        val dbSource = loadFromDb()
        // The first emission alone drives the decision, because the source is removed at once and
        // re-added only for the chosen path.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource) { newData ->
                    setResource(Result.success(newData, cached = true))
                }
            }
        }
    }
    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = makeCall()
        // Keeps the mediator active while the network call is running
        result.observeForever(NoOpObserver)
        result.addSource(dbSource) { newData ->
            setResource(Result.withBody(newData, true))
        }
        result.addSource(apiResponse) { response ->
            result.removeObserver(NoOpObserver)
            result.removeSource(apiResponse)
            result.removeSource(dbSource)
            // A null response leaves the mediator with no sources, so nothing further is emitted.
            if (response != null) {
                when {
                    // Saving runs off the main thread, while addSource must run on the main
                    // thread, hence the switch back before reloading.
                    response.isSuccess -> GlobalScope.launch(Dispatchers.IO) {
                        processResponse(response)?.let { item -> saveCallResult(item) }
                        withContext(Dispatchers.Main) {
                            // A fresh loadFromDb call is used so observers see the data just
                            // saved.
                            result.addSource(this@NetworkBoundResource.loadFromDb()) { newData ->
                                setResource(Result.success(newData, false))
                            }
                        }
                    }
                    response.isError -> {
                        onFetchFailed()
                        result.addSource(dbSource) { newData ->
                            setResource(Result.copy(response, body = newData))
                        }
                    }
                }
            }
        }
    }
    private fun setResource(resource: Result<ResultType>) {
        // Equal results are skipped so observers are not notified again with an unchanged value.
        if (result.value != resource) result.value = resource
    }
    protected abstract fun saveCallResult(item: RequestType)
    protected abstract fun shouldFetch(data: ResultType?): Boolean
    protected abstract fun loadFromDb(): LiveData<ResultType>
    protected abstract fun createCall(): Call<RequestType>
    fun asLiveData(): LiveData<Result<ResultType>> = result
    protected open fun onFetchFailed() {}
    /**
     * Returning null skips saveCallResult, but the reload and the success emission still happen.
     */
    protected open fun processResponse(response: Result<RequestType>): RequestType? = response.body
    /**
     * Enqueue Api request call to queue. Overriding class may specify enqueue call by itself.
     */
    protected open fun makeCall(call: Call<RequestType>? = createCall()): LiveData<Result<RequestType>> {
        val liveData = MutableLiveData<Result<RequestType>>()
        call?.enqueue(object : ApiCallback<RequestType>() {
            override fun onError(request: Call<RequestType>?, t: Throwable?) {
                // Failures other than I/O or API errors are reported with code -1 and no message.
                liveData.value = Result.error(-1)
            }
            override fun onApiError(request: Call<RequestType>?, response: Response<RequestType>?, errorResponse: ErrorResponse?) {
                // A missing response also falls back to code -1.
                liveData.value = Result.error(response?.code() ?: -1, errorResponse?.userMessage)
            }
            override fun onIoError(request: Call<RequestType>?, t: IOException) {
                liveData.value = Result.noConnection()
            }
            override fun onSuccess(request: Call<RequestType>?, response: Response<RequestType>) {
                liveData.value = Result.success(response.body())
            }
        })
        return liveData
    }
    private object NoOpObserver : Observer<Result<*>> {
        override fun onChanged(change: Result<*>) {
            /* no-op */
        }
    }
}
