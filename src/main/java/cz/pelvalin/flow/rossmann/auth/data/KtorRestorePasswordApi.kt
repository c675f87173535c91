/*
 * Asks the server to reset a client's password and reports only success or failure as an ApiResult
 * of Unit. It sends no auth header, rejects any non-2xx status, and maps exceptions to results the
 * same way the registration call does.
 */
package cz.pelvalin.flow.rossmann.auth.data

import cz.pelvalin.mobile.rossmann.rest.exception.ApiCallException
import result.ApiResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.serialization.JsonConvertException
import j7.RestorePasswordApi
import k7.RestorePasswordRequest

class KtorRestorePasswordApi(
    private val httpClient: HttpClient,
) : RestorePasswordApi {

    override suspend fun postRestorePassword(request: RestorePasswordRequest?): ApiResult<Unit> {
        return try {
            val response = httpClient.post("api/v1/public/client/resetpassword") {
                setBody(request)
            }
            // Any status outside 200 to 299 is thrown here so that it ends up as a failure rather
            // than a success.
            if (response.status.value !in 200..299) {
                throw ResponseException(response, "Response status: ${response.status.value}")
            }
            // The reply carries no useful content, so the body is read as Unit.
            ApiResult.success(response.body<Unit>())
        } catch (e: ApiCallException) {
            ApiResult.error(e.response.message)
        } catch (e: JsonConvertException) {
            ApiResult.failure(e)
        } catch (e: ResponseException) {
            ApiResult.failure(e)
        } catch (e: Exception) {
            ApiResult.failure(e)
        }
    }
}
