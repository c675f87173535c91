/*
 * Completes LiveDataResourceCallback for calls whose result type equals the response type,
 * publishing the status code and the body on success.
 */
package app.network.resource

import androidx.lifecycle.MutableLiveData
import app.result.Result
import retrofit2.Call
import retrofit2.Response

/**
 * If the resource gets successful, you will receive the response via callback.
 */
open class SuccessLiveDataCallback<T>(
    private val resourceLiveData: MutableLiveData<app.result.Result<T>>,
    private val listener: ((Response<T>) -> Unit)? = null
) : LiveDataResourceCallback<T, T>(resourceLiveData) {

    override fun onSuccess(call: Call<T>?, response: Response<T>) {
        // The listener runs before observers receive the success value, and the body passed on may
        // be null.
        listener?.invoke(response)
        resourceLiveData.setValue(Result.Factory.successWithStatus(response.code(), response.body()))
    }
}
