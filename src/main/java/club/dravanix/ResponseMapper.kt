/*
 * Converts a Retrofit response to an AsyncResult; a successful response with a null body becomes a
 * failure.
 */
package club.dravanix

import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.club.models.ErrorResponse
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import retrofit2.Response

fun <T> Response<T>.toResult(): AsyncResult<T> {
    return if (isSuccessful) {
        body()?.let { AsyncResult.success(it) } ?: AsyncResult.failure("Cannot parse body")
    } else {
        try {
            val errString = errorBody()?.string()
            // An absent error body yields a failure with a null message; any exception while
            // reading or parsing becomes an error.
            val errData = errString?.let { GsonProvider.gson.fromJson(it, ErrorResponse::class.java) }
            AsyncResult.failure(errData?.userMessage)
        } catch (e: Exception) {
            AsyncResult.error(e)
        }
    }
}
