/*
 * Calls the client endpoints through the injected Ktor HttpClient and returns an ApiResult instead
 * of throwing an Exception. Each method sends a request to a relative path and raises
 * ResponseException for a status outside 2xx. It decodes the body only on success. An
 * ApiCallException becomes apiError with its error message, and every other Exception becomes an
 * error result.
 */
package cz.pelvalin.mobile.rossmann.customer.data

import result.ApiResult
import customerapi.CustomerApi
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.rest.api.data.RemoveClientRequestBody
import cz.pelvalin.mobile.rossmann.rest.exception.ApiCallException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import io.ktor.serialization.JsonConvertException

internal class KtorClientApi(private val httpClient: HttpClient) : CustomerApi {

    override suspend fun removeClient(oldPassword: String?): ApiResult<Unit> = try {
        val body = RemoveClientRequestBody(oldPassword)
        val response = httpClient.post {
            url {
                path("api/v1/client/remove")
            }
            setBody(body)
        }
        // Only 2xx responses are read as a body
        if (response.status.value !in 200..299) {
            // Throwing here sends non-2xx responses into the ResponseException catch below, so
            // body() is never called on an error payload.
            throw ResponseException(response, "Response status: ${response.status.value}")
        }
        ApiResult.success(response.body())
    } catch (e: ApiCallException) {
        // ApiCallException is caught first because it is the only case whose message goes into
        // apiError. The later catches all return the same error result and differ only by type.
        ApiResult.apiError(e.error.message)
    } catch (e: JsonConvertException) {
        ApiResult.error(e)
    } catch (e: ResponseException) {
        ApiResult.error(e)
    } catch (e: Exception) {
        ApiResult.error(e)
    }

    override suspend fun getClient(): ApiResult<Client> =
        try {
            val response = httpClient.get {
                url {
                    path("api/v1/client/")
                }
            }
            // Only 2xx responses are read as a body
            if (response.status.value !in 200..299) {
                throw ResponseException(response, "Response status: ${response.status.value}")
            }
            ApiResult.success(
                response.body()
            )
        } catch (e: ApiCallException) {
            ApiResult.apiError(e.error.message)
        } catch (e: JsonConvertException) {
            ApiResult.error(e)
        } catch (e: ResponseException) {
            ApiResult.error(e)
        } catch (e: Exception) {
            ApiResult.error(e)
        }
}
