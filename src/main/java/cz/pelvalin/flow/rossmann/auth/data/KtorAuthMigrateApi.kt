/*
 * Exchanges a refresh token for a new AuthTokensDTO through one POST and maps every outcome onto
 * an ApiResult rather than throwing.
 */
package cz.pelvalin.flow.rossmann.auth.data

import cz.pelvalin.mobile.rossmann.rest.api.data.AuthTokensDTO
import cz.pelvalin.mobile.rossmann.rest.exception.ApiCallException

import result.ApiResult

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.preparePost
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.serialization.JsonConvertException

import api.AuthMigrateApi

/**
 * Implementace [AuthMigrateApi] pomocí Ktor [HttpClient].
 */
internal class KtorAuthMigrateApi(
    private val tokenMigrationPassword: String,
    private val httpClient: HttpClient
) : AuthMigrateApi {

    override suspend fun updateTokens(refreshToken: String): ApiResult<AuthTokensDTO> {
        return try {
            // Only the path is set here, so the rest of the URL is left to the HttpClient. The
            // refresh token goes as a query parameter and tokenMigrationPassword as the
            // tokenExchangeUser header.
            val statement = httpClient.preparePost {
                url { path("/api/v1/client/token/exchange") }
                parameter("refreshToken", refreshToken)
                header("tokenExchangeUser", tokenMigrationPassword)
                contentType(ContentType.Application.Json)
            }
            val response = statement.execute()
            // Any status outside 200..299, for example 401, is thrown as ResponseException, so it
            // is caught below and becomes a failure without any attempt to parse the body.
            when (response.status.value) {
                in 200..299 -> ApiResult.success<AuthTokensDTO>(response.body<AuthTokensDTO>())
                else -> throw ResponseException(response, "Response status: ${response.status.value}")
            }
        } catch (e: ApiCallException) {
            // ApiCallException becomes an error with its message. Deserialization, HTTP-status and
            // any other exceptions become failures that hold the throwable.
            ApiResult.error(e.error.message)
        } catch (e: JsonConvertException) {
            ApiResult.failure(e)
        } catch (e: ResponseException) {
            ApiResult.failure(e)
        } catch (e: Exception) {
            ApiResult.failure(e)
        }
    }

}
