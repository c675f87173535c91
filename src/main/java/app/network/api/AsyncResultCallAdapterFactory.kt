/*
 * Wraps Retrofit calls declared as Call<AsyncResult<T>> so that no outcome is thrown to the
 * caller. get recognises that return type and gives T to the converters. AsyncResultCall forwards
 * the request to the real call and, through toResult, turns each response into Success or Failure
 * and each transport failure into Error. Cancel, clone and the state queries go straight to the
 * real call.
 */
package app.network.api

import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.club.models.ErrorResponse
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets suspend API methods return [AsyncResult]: a 2xx body is Success, another status is Failure
 * with the error body's message, and a failed call is Error.
 */
object AsyncResultCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Returning null lets Retrofit try the next factory. For Call<AsyncResult<User>>, bodyType is
     * User, which the converters then deserialize.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != AsyncResult::class.java) return null
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return object : CallAdapter<Any, Call<AsyncResult<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<AsyncResult<Any>> = AsyncResultCall(call)
        }
    }

    private class AsyncResultCall(private val delegate: Call<Any>) : Call<AsyncResult<Any>> {

        /**
         * Failures also reach callback.onResponse, wrapped in Response.success, so this code never
         * calls the callback's onFailure.
         */
        override fun enqueue(callback: Callback<AsyncResult<Any>>) = delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) =
                callback.onResponse(this@AsyncResultCall, Response.success(toResult(response)))

            override fun onFailure(call: Call<Any>, t: Throwable) =
                callback.onResponse(this@AsyncResultCall, Response.success(AsyncResult.error(t)))
        })

        override fun execute(): Response<AsyncResult<Any>> = Response.success(
            try { toResult(delegate.execute()) } catch (e: Exception) { AsyncResult.error(e) }
        )

        private fun toResult(response: Response<Any>): AsyncResult<Any> {
            // A successful response with no body, such as a 204, becomes Success(Unit).
            if (response.isSuccessful) return AsyncResult.success(response.body() ?: Unit)
            // An error body that is missing or is not valid ErrorResponse JSON gives null here,
            // and the status line's reason text is used instead.
            val error = try {
                response.errorBody()?.string()?.let { GsonProvider.gson.fromJson(it, ErrorResponse::class.java) }
            } catch (e: Exception) {
                null
            }
            return AsyncResult.failure(error?.userMessage ?: response.message())
        }

        /**
         * The clone wraps a clone of the delegate, so it also yields AsyncResult.
         */
        override fun clone(): Call<AsyncResult<Any>> = AsyncResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
