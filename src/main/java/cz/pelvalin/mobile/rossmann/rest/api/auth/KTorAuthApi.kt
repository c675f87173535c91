/*
 * Fetches OAuth tokens by posting a form body to the oauth/token path, trading either a refresh
 * token or a username and password; TokenForms builds each form, and both forms get the
 * basicAuthUsername given to the constructor. Both methods map outcomes into Result the same way:
 * a decoded OAuthResponse becomes success, and a ResponseException becomes an error with the HTTP
 * status plus, when the body decodes as OAuthErrorResponse, its clientMessage. Any other exception
 * becomes noConnection. No state is kept between calls beyond the client and username.
 */
package cz.pelvalin.mobile.rossmann.rest.api.auth

import auth.TokenForms
import auth.TokenStorage
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import app.result.Result

internal class KTorAuthApi(
    private val httpClient: HttpClient,
    private val basicAuthUsername: String,
) : TokenStorage {

    override suspend fun getAccessToken(refreshToken: String): Result<OAuthResponse> {
        return try {
            val response = httpClient
                .post {
                    url { path("oauth/token") }
                    setBody(
                        FormDataContent(
                            TokenForms.refresh(
                                refreshToken = refreshToken,
                                basicAuthUsername = basicAuthUsername,
                            ),
                        ),
                    )
                }.body<OAuthResponse>()

            Result.success(response)
        } catch (e: ResponseException) {
            try {
                val errorResponse = e.response.body<OAuthErrorResponse>()
                Result.error(e.response.status.value, errorResponse.clientMessage)
            } catch (noTransformation: NoTransformationFoundException) {
                Result.error(e.response.status.value)
            }
        } catch (e: Exception) {
            Result.noConnection()
        }
    }

    override suspend fun getAccessToken(username: String, password: String): Result<OAuthResponse> {
        return try {
            val response = httpClient
                .post {
                    url { path("oauth/token") }
                    setBody(
                        FormDataContent(
                            TokenForms.password(
                                username = username,
                                password = password,
                                basicAuthUsername = basicAuthUsername,
                            ),
                        ),
                    )
                }.body<OAuthResponse>()

            Result.success(response)
        } catch (e: ResponseException) {
            try {
                val errorResponse = e.response.body<OAuthErrorResponse>()
                Result.error(e.response.status.value, errorResponse.clientMessage)
            } catch (noTransformation: NoTransformationFoundException) {
                Result.error(e.response.status.value)
            }
        } catch (e: Exception) {
            Result.noConnection()
        }
    }
}
