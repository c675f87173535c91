/*
 * Wraps two device endpoints in ApiResult values: a GET that reads a user status for a device id,
 * and a POST that links a device id to a client. Both send through the injected client, throw
 * ResponseException for any non-2xx status, and decode the body on success. An ApiCallException
 * becomes an error built by toError(), and every other caught exception becomes a failure.
 */
package cz.pelvalin.flow.rossmann.auth.data

import api.DeviceIdApi
import cz.pelvalin.mobile.rossmann.rest.api.data.UserStatusResponse
import cz.pelvalin.mobile.rossmann.rest.exception.ApiCallException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.http.path
import io.ktor.serialization.JsonConvertException
import result.ApiResult

internal class KtorDeviceIdApi(
    private val httpClient: HttpClient
) : DeviceIdApi {

    override suspend fun getUserStatus(deviceId: String): ApiResult<UserStatusResponse> = try {
        val httpResponse = httpClient.get {
            // Only the path is set, so the scheme and host come from how the injected client is
            // configured.
            url { path("api/v2/public/device/$deviceId") }
        }
        // A 401 or 404 is thrown here and caught below as a failure.
        if (httpResponse.status.value !in 200..299) {
            throw ResponseException(httpResponse, "Response status: ${httpResponse.status.value}")
        }
        ApiResult.success(httpResponse.body<UserStatusResponse>())
    } catch (e: ApiCallException) {
        // Unlike the card-number call, the error value comes from toError() on the exception's
        // response, not from a user message.
        ApiResult.error(e.response.toError())
    } catch (e: JsonConvertException) {
        ApiResult.failure(e)
    } catch (e: ResponseException) {
        ApiResult.failure(e)
    } catch (e: Exception) {
        ApiResult.failure(e)
    }

    override suspend fun assignDeviceIdToClient(deviceId: String, accessToken: String?): ApiResult<Unit> = try {
        val httpResponse = httpClient.post {
            url { path("api/v2/client/device/$deviceId") }
            // The token is optional; without it the request is sent unauthenticated.
            accessToken?.let {
                bearerAuth(it)
            }
        }
        if (httpResponse.status.value !in 200..299) {
            throw ResponseException(httpResponse, "Response status: ${httpResponse.status.value}")
        }
        // The success result carries Unit, so no response model is read from this endpoint.
        ApiResult.success(httpResponse.body<Unit>())
    } catch (e: ApiCallException) {
        ApiResult.error(e.response.toError())
    } catch (e: JsonConvertException) {
        ApiResult.failure(e)
    } catch (e: ResponseException) {
        ApiResult.failure(e)
    } catch (e: Exception) {
        ApiResult.failure(e)
    }
}
