/*
 * Reads and updates the client's notification settings through a Ktor HttpClient, with both calls
 * sent to the same relative path. Both methods send and accept JSON and throw a ResponseException
 * for any status outside 200..299. Each caught Exception becomes an ApiResult, so callers handle
 * failures as values instead of catching them.
 */
package cz.pelvalin.mobile.rossmann.notifications.data

import api.NotificationsApi
import cz.pelvalin.mobile.rossmann.rest.exception.ApiCallException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.JsonConvertException
import result.ApiResult

class KtorNotificationsApi(private val httpClient: HttpClient) : NotificationsApi {

    override suspend fun getNotificationsSettings(): ApiResult<NotificationsSettingsDTO> {
        return try {
            val response = httpClient.get {
                url("api/v2/client/notifications")
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
            }
            // Example: a 204 goes on to body decoding, while a 404 or 500 is thrown here and comes
            // back as ApiResult.error from the ResponseException branch below.
            if (response.status.value !in 200..299) {
                throw ResponseException(response, "Response status: ${response.status.value}")
            }
            ApiResult.success(response.body<NotificationsSettingsDTO>())
        } catch (e: ApiCallException) {
            ApiResult.apiError(e.response.userMessage)
        } catch (e: JsonConvertException) {
            ApiResult.error(e)
        } catch (e: ResponseException) {
            ApiResult.error(e)
        } catch (e: Exception) {
            ApiResult.error(e)
        }
    }

    override suspend fun changeNotificationsSettings(dto: MarketingSettingsDTO?): ApiResult<Unit> {
        return try {
            val response = httpClient.put {
                url("api/v2/client/notifications")
                // The DTO is serialized as the JSON body of the PUT, and its type allows it to be
                // null.
                setBody(dto)
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
            }
            if (response.status.value !in 200..299) {
                throw ResponseException(response, "Response status: ${response.status.value}")
            }
            return ApiResult.success(response.body<Unit>())
        } catch (e: ApiCallException) {
            ApiResult.apiError(e.response.userMessage)
        } catch (e: JsonConvertException) {
            ApiResult.error(e)
        } catch (e: ResponseException) {
            ApiResult.error(e)
        } catch (e: Exception) {
            ApiResult.error(e)
        }
    }
}
