/*
 * Fetches the delivery list with one GET request through the injected Ktor client, decodes the
 * body into ProductInfoDTO items and wraps them in AsyncResult; exceptions become error results
 * instead of propagating.
 */
package cz.pelvalin.mobile.rossmann.user.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import user.mapping.UserAddressSource
import producer.ProductInfoDTO
import app.util.AsyncResult

class ServicesApiImpl(private val httpClient: HttpClient) :
    UserAddressSource {
    override suspend fun getUserAddresses(): AsyncResult<List<ProductInfoDTO>> {

        return try {
            val path = "catalog/deliveries"
            // This request sends no extra headers
            val additionalHeaders: List<Pair<String, String>>? = null
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url {
                    // The segment is appended to the path of whatever default URL the client is
                    // configured with, so no host is set here.
                    appendPathSegments(path)
                }
                headers {
                    additionalHeaders?.forEach { (key, value) -> append(key, value) }
                }
            }
            // A failed request or a body that does not decode throws and ends in one of the
            // catches below.
            httpClient.request(requestBuilder)
                .body<List<ProductInfoDTO>>().let {
                    AsyncResult.success(value = it)
                }
        } catch (ex: ResponseException) {
            AsyncResult.error(throwable = ex)
        } catch (ex: Exception) {
            AsyncResult.error(throwable = ex)
        }
    }

}
