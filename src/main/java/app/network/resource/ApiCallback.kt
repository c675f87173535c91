/*
 * Splits Retrofit's two-method Callback into finer hooks. Transport failures are divided into
 * IOException and other errors. Responses are divided into success and API error, with the error
 * carrying a parsed ErrorResponse. onFailure and onResponse are final, so subclasses act only
 * through the hooks, and onError and onIoError do nothing unless overridden.
 */
package app.network.resource

import cz.pelvalin.mobile.rossmann.club.models.ErrorResponse
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

abstract class ApiCallback<T> : Callback<T> {

    abstract fun onApiError(
        call: Call<T>?,
        response: Response<T>?,
        error: ErrorResponse?
    )

    abstract fun onSuccess(call: Call<T>?, response: Response<T>)

    open fun onError(call: Call<T>?, t: Throwable?) {
        // empty
    }

    open fun onIoError(call: Call<T>?, t: IOException) {
        // empty
    }

    final override fun onFailure(call: Call<T>?, t: Throwable?) {
        if (t is IOException) {
            onIoError(call, t)
        } else {
            onError(call, t)
        }
    }

    final override fun onResponse(call: Call<T>?, response: Response<T>?) {
        // A null response fails this check and reaches onApiError with a null response and a null
        // error.
        if (response?.isSuccessful == true) {
            onSuccess(call, response)
        } else {
            // An unparsable error body leaves the error response null
            val errorResponse = try {
                // The error body can be read only once, and a parse exception yields null.
                response?.errorBody()?.string()?.let { GsonProvider.gson.fromJson(it, ErrorResponse::class.java) }
            } catch (e: Exception) {
                null
            }
            onApiError(call, response, errorResponse)
        }
    }
}
