/*
 * Sends password logins, authorization-code exchanges, refresh-token renewals and logouts as
 * form-encoded POST requests to an OpenID Connect realm, and returns each outcome as an ApiResult
 * instead of throwing. Every method follows the same path: a TokenRequestBodies factory builds the
 * body, the shared HttpClient posts it to a relative path, the status is checked by hand, and the
 * reply is decoded. The class keeps no state besides the injected client, so the calls are
 * independent and need no particular order.
 */
package cz.pelvalin.flow.rossmann.auth.data

import auth.AuthApi
import cz.pelvalin.mobile.rossmann.rest.api.data.AuthTokensDTO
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
import tokens.TokenRequestBodies

/**
 * [AuthApi] backed by a Ktor [HttpClient]. Each call posts a form body built by
 * [TokenRequestBodies]; a non-2xx status is raised as a [ResponseException].
 *
 * Error mapping:
 *   - ApiCallException -> ApiResult built from the exception's API error
 *   - JsonConvertException, ResponseException and any other Exception -> failure with that exception
 */
class KtorAuthApi(private val httpClient: HttpClient) : AuthApi {

    /**
     * Password grant: the credentials travel only in the form body, never in the URL, and a
     * successful reply is decoded as AuthTokensDTO.
     */
    override suspend fun getTokens(usernameOrEmail: String, password: String): ApiResult<AuthTokensDTO> =
        try {
            val body = TokenRequestBodies.password(usernameOrEmail, password)
            val response = httpClient.post {
                url { path("realms/ROSS-clients/protocol/openid-connect/token") }
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(body)
            }
            // The range 200 until 300 covers 200 to 299, so 204 passes while 301 or 401 is thrown.
            // Throwing here sends the status to the ResponseException catch, so an error page is
            // never decoded as tokens.
            if (response.status.value !in 200 until 300) {
                throw ResponseException(response, "Response status: ${response.status.value}")
            }
            // Decoding runs inside the try, so a body that does not fit AuthTokensDTO ends up as a
            // JsonConvertException failure rather than escaping the method.
            ApiResult.success(response.body<AuthTokensDTO>())
        } catch (exc: ApiCallException) {
            ApiResult.apiError(exc.response.apiError)
        } catch (exc: JsonConvertException) {
            ApiResult.failure(exc)
        } catch (exc: ResponseException) {
            ApiResult.failure(exc)
        } catch (exc: Exception) {
            ApiResult.failure(exc)
        }

    /**
     * Authorization-code grant: the code and its redirect URI both go to the body builder, and the
     * endpoint and error handling match getTokens.
     */
    override suspend fun exchangeAuthCodeForTokens(
        authCode: String,
        redirectUri: String,
    ): ApiResult<AuthTokensDTO> =
        try {
            val body = TokenRequestBodies.exchange(authCode, redirectUri)
            val response = httpClient.post {
                url { path("realms/ROSS-clients/protocol/openid-connect/token") }
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(body)
            }
            if (response.status.value !in 200 until 300) {
                throw ResponseException(response, "Response status: ${response.status.value}")
            }
            ApiResult.success(response.body<AuthTokensDTO>())
        } catch (exc: ApiCallException) {
            ApiResult.apiError(exc.response.apiError)
        } catch (exc: JsonConvertException) {
            ApiResult.failure(exc)
        } catch (exc: ResponseException) {
            ApiResult.failure(exc)
        } catch (exc: Exception) {
            ApiResult.failure(exc)
        }

    /**
     * Trades a refresh token for a new token set on the same endpoint as getTokens, and only the
     * request body differs.
     */
    override suspend fun getFreshTokens(refreshToken: String): ApiResult<AuthTokensDTO> =
        try {
            val body = TokenRequestBodies.refresh(refreshToken)
            val response = httpClient.post {
                url { path("realms/ROSS-clients/protocol/openid-connect/token") }
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(body)
            }
            if (response.status.value !in 200 until 300) {
                throw ResponseException(response, "Response status: ${response.status.value}")
            }
            ApiResult.success(response.body<AuthTokensDTO>())
        } catch (exc: ApiCallException) {
            ApiResult.apiError(exc.response.apiError)
        } catch (exc: JsonConvertException) {
            ApiResult.failure(exc)
        } catch (exc: ResponseException) {
            ApiResult.failure(exc)
        } catch (exc: Exception) {
            ApiResult.failure(exc)
        }

    /**
     * Ends the session by posting the refresh token to the logout endpoint, and on success the
     * result carries no data.
     */
    override suspend fun logout(refreshToken: String): ApiResult<Unit> =
        try {
            val body = TokenRequestBodies.logout(refreshToken)
            val response = httpClient.post {
                url { path("realms/ROSS-Clients/protocol/openid-connect/logout") }
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(body)
            }
            if (response.status.value !in 200 until 300) {
                throw ResponseException(response, "Response status: ${response.status.value}")
            }
            // The body is read as Unit because no token payload is expected here, and a status
            // outside 200 to 299 has already been turned into a failure above.
            ApiResult.success(response.body<Unit>())
        } catch (exc: ApiCallException) {
            ApiResult.apiError(exc.response.apiError)
        } catch (exc: JsonConvertException) {
            ApiResult.failure(exc)
        } catch (exc: ResponseException) {
            ApiResult.failure(exc)
        } catch (exc: Exception) {
            ApiResult.failure(exc)
        }
}
