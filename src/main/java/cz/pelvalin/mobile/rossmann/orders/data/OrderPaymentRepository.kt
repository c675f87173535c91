package cz.pelvalin.mobile.rossmann.orders.data

import api.CartApi
import app.checkout.PaymentRedirectRepository
import app.checkout.UriString
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.order.mapper.toCart
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import app.pricing.Cart
import app.util.AsyncResult

/**
 * REST implementation of a gateway, that is capable of executing `Web API`
 * endpoints required for processing payments.
 */
class OrderPaymentRepository(
    private val cartApi: CartApi,
    private val dispatcher: CoroutineDispatcher
) : PaymentRedirectRepository {

    /**
     * Builds a new HTTP client on every access.
     */
    private val restApi: OkHttpClient
        get() = OkHttpClient.Builder().build()

    private fun HttpUrl.stringify(): UriString = UriString(toString())

    /**
     * Posts [params] as a form to [url] and returns the URL of the final request.
     */
    override suspend fun startPaymentWithPost(url: String, params: Map<String, String>): AsyncResult<UriString> = withContext(dispatcher) {

        // An empty params map still produces an empty form body, and the request stays a POST.
        val formBody = FormBody.Builder().apply {
            params.forEach { (key, value) ->
                add(key, value)
            }
        }.build()

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()

        // The blocking execute runs on the injected dispatcher. The default client follows
        // redirects.
        restApi.newCall(request).execute().use { response ->

        // A non-2xx status becomes a failure carrying the HTTP reason phrase, which may be empty.
        if (response.isSuccessful)
            // response.request is the last request after any redirects, so this can differ from
            // url.
            AsyncResult.success(response.request.url.stringify())
        else
            AsyncResult.failure(response.message)
        }
    }

    override suspend fun supplement(expand: String, includeData: String, skipData: String): AsyncResult<Cart> = withContext(dispatcher) {

        // Each result variant maps to Cart, and partial data is kept on failure or error.
        when (val result = cartApi.createCart(expand, includeData, skipData)) {
            is AsyncResult.Success -> AsyncResult.success(result.data.toCart())
            is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.toCart())
            is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.toCart())
        }
    }
}
