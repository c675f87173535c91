/*
 * Cancels an order addressed by its secret and downloads an order's invoice to a local file, both
 * over the given Ktor HttpClient. Each call returns an AsyncResult, and any exception thrown
 * during the request or while reading the body becomes an error result rather than escaping. The
 * invoice is first captured as a File result and then mapped to its absolute path.
 */
package cz.pelvalin.mobile.rossmann.orders.framework

import cz.pelvalin.mobile.rossmann.shopapi.impl.order.OrdersApiImpl
import cz.pelvalin.mobile.rossmann.shopapi.order.OrderDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.encodedPath
import io.ktor.util.toByteArray
import java.io.File
import app.order.mapper.OrderApi
import app.util.AsyncResult

class RossmannOrdersApiImpl(private val httpClient: HttpClient) :
    OrdersApiImpl(httpClient), OrderApi {

    override suspend fun cancelOrder(secret: String): AsyncResult<OrderDTO> {
        // For secret "abc" this gives "order/sec-abc/cancel", assigned as an encoded path so the
        // secret is inserted as written.
        val path = "order/sec-$secret/cancel"
        val extraHeaders: List<Pair<String, String>>? = null
        return try {
            val response = httpClient.post {
                url { encodedPath = path }
                headers {
                    extraHeaders?.forEach { (name, value) -> append(name, value) }
                }
            }
            // A body that cannot be read as OrderDTO throws and is caught below as an error.
            val responseObject = response.body<OrderDTO>()
            AsyncResult.success(responseObject)
        } catch (e: ResponseException) {
            AsyncResult.error(e)
        } catch (e: Exception) {
            AsyncResult.error(e)
        }
    }

    // Downloads the invoice into the given file and reports its absolute path.
    override suspend fun getInvoice(
        orderId: String,
        filePath: String
    ): AsyncResult<String> {
        val output = File(filePath)
        val fileResult = try {
            // The whole body is buffered in memory, then writeBytes replaces any existing file
            // content.
            httpClient.get("order/id-$orderId/invoice")
                .bodyAsChannel().toByteArray().also { output.writeBytes(it) }
            AsyncResult.success(output)
        } catch (e: ResponseException) {
            AsyncResult.error(e)
        } catch (e: Exception) {
            AsyncResult.error(e)
        }
        // The result is converted from a File to its path, keeping any failure message or
        // throwable; data may be absent on failure or error, giving a null path.
        return when (fileResult) {
            is AsyncResult.Success -> AsyncResult.success(fileResult.data.absolutePath)
            is AsyncResult.Failure -> AsyncResult.failure(fileResult.message, fileResult.data?.absolutePath)
            is AsyncResult.Error -> AsyncResult.error(fileResult.throwable, fileResult.data?.absolutePath)
        }
    }
}
