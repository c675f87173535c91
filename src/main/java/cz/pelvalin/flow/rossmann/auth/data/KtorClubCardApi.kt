/*
 * Sends a card-number request DTO as JSON through the injected Ktor client and wraps the outcome
 * in an ApiResult. Non-2xx statuses are thrown as ResponseException so they end in the same
 * failure path as transport and decoding errors.
 */
package cz.pelvalin.flow.rossmann.auth.data

import api.ClubCardApi
import cz.pelvalin.mobile.rossmann.rest.api.data.CardNumberRequestDTO
import cz.pelvalin.mobile.rossmann.rest.api.data.CardNumberResponseDTO
import cz.pelvalin.mobile.rossmann.rest.exception.ApiCallException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.serialization.JsonConvertException
import result.ApiResult

internal class KtorClubCardApi(
    private val httpClient: HttpClient
) : ClubCardApi {

    override suspend fun getCardNumber(dto: CardNumberRequestDTO): ApiResult<CardNumberResponseDTO> = try {
        val httpResponse = httpClient.post {
            url { path("api/v2/public/cardnumber") }
            contentType(ContentType.Application.Json)
            setBody(dto)
        }
        // Any status outside 200..299, for example 404 or 500, is thrown here, so the body is only
        // decoded for a success reply.
        if (httpResponse.status.value !in 200..299) {
            throw ResponseException(httpResponse, "Response status: ${httpResponse.status.value}")
        }
        ApiResult.success(httpResponse.body<CardNumberResponseDTO>())
    } catch (e: ApiCallException) {
        // Only this exception type yields an error result, which carries its response's user
        // message instead of the exception.
        ApiResult.error(e.response.userMessage)
    } catch (e: JsonConvertException) {
        ApiResult.failure(e)
    } catch (e: ResponseException) {
        ApiResult.failure(e)
    } catch (e: Exception) {
        ApiResult.failure(e)
    }
}
