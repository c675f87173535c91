/*
 * Implements the order endpoints of OrderApiService over a Ktor HttpClient. Each method builds an
 * HttpRequestBuilder with a relative path, an HTTP method and an optional body or query
 * parameters. It executes the request through HttpStatement, reads the response into the declared
 * DTO type and wraps it in AsyncResult.success. Any Exception thrown along the way is returned as
 * AsyncResult.error instead of propagating. The methods share no state beyond the injected client,
 * so they can be called in any order.
 */
package cz.pelvalin.mobile.rossmann.shopapi.impl.order

import api.OrderApiService
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.shopapi.common.ResultList
import cz.pelvalin.mobile.rossmann.shopapi.order.GetFilteredOrdersRequestBodyDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.OrderDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.path

/**
 * Open so it can be subclassed; the injected client is the only state and is used by every
 * request.
 */
open class OrdersApiImpl(
    private val httpClient: HttpClient,
) : OrderApiService {

    /**
     * Posts to order/my, the same path as getMyOrders, but the filter travels in the request body
     * rather than in query parameters.
     */
    override suspend fun getFilteredOrders(dto: GetFilteredOrdersRequestBodyDTO?): AsyncResult<ResultList<OrderDTO>> =
        try {
            val request =
                HttpRequestBuilder().apply {
                    url { path("order/my") }
                    // A null dto leaves the request without a body, so the POST is sent empty.
                    if (dto != null) {
                        setBody(dto)
                    }
                    headers {
                        // No extra headers are passed for this request
                        val extraHeaders: List<Pair<String, String>>? = null
                        // extraHeaders is always null here, so the safe call skips the loop and no
                        // header is appended.
                        extraHeaders?.forEach { (key, value) -> append(key, value) }
                    }
                    method = HttpMethod.Post
                }
            // execute() sends the request and body<T>() reads the response into the type argument;
            // a failure in either step lands in the catch branches.
            val response =
                HttpStatement(request, httpClient).execute().body<ResultList<OrderDTO>>()
            AsyncResult.success(response)
        } catch (e: ResponseException) {
            AsyncResult.error(e)
        } catch (e: Exception) {
            AsyncResult.error(e)
        }

    override suspend fun getOrder(orderId: String): AsyncResult<OrderDTO> =
        try {
            val request =
                HttpRequestBuilder().apply {
                    method = HttpMethod.Get
                    // The id is interpolated straight into the segment, e.g. orderId "42" gives
                    // order/id-42, and an empty id gives order/id-.
                    url { path("order/id-$orderId") }
                    headers {
                        // No extra headers are passed for this request
                        val extraHeaders: List<Pair<String, String>>? = null
                        extraHeaders?.forEach { (key, value) -> append(key, value) }
                    }
                }
            val response =
                HttpStatement(request, httpClient).execute().body<OrderDTO>()
            AsyncResult.success(response)
        } catch (e: ResponseException) {
            AsyncResult.error(e)
        } catch (e: Exception) {
            AsyncResult.error(e)
        }

    override suspend fun getMyOrders(
        offset: Int,
        limit: Int,
    ): AsyncResult<ResultList<OrderDTO>> = try {
        val request =
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url { path("order/my") }
                headers {
                    // No extra headers are passed for this request
                    val extraHeaders: List<Pair<String, String>>? = null
                    extraHeaders?.forEach { (key, value) -> append(key, value) }
                }
                // Paging goes in the query string, e.g. offset 20 and limit 10 add limit=10 and
                // offset=20; neither value is range-checked.
                parameter("limit", limit.toString())
                parameter("offset", offset.toString())
            }
        val response =
            HttpStatement(request, httpClient).execute().body<ResultList<OrderDTO>>()
        AsyncResult.success(response)
    } catch (e: ResponseException) {
        AsyncResult.error(e)
    } catch (e: Exception) {
        AsyncResult.error(e)
    }
}
