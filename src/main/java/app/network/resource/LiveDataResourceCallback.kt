/*
 * Maps every non-success outcome from ApiCallback onto the given LiveData as a Result, leaving
 * onSuccess to subclasses that turn a RequestType response into Result<ResultType>. setValue must
 * run on the main thread, so these callbacks must be delivered there.
 */
package app.network.resource

import androidx.lifecycle.MutableLiveData
import app.result.Result
import cz.pelvalin.mobile.rossmann.club.models.ErrorResponse
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

abstract class LiveDataResourceCallback<ResultType, RequestType>(
    private val resourceLiveData: MutableLiveData<app.result.Result<ResultType>>
) : ApiCallback<RequestType>() {

    override fun onError(call: Call<RequestType>?, t: Throwable?) {
        resourceLiveData.setValue(Result.Factory.error(-1, null))
    }

    override fun onApiError(call: Call<RequestType>?, response: Response<RequestType>?, error: ErrorResponse?) {
        // A null response gives code -1, the same code onError uses.
        resourceLiveData.setValue(Result.Factory.error(response?.code() ?: -1, error?.errorCode))
    }

    override fun onIoError(call: Call<RequestType>?, t: IOException) {
        resourceLiveData.setValue(app.result.Result.Factory.noConnection())
    }
}
