/*
 * Registers a new club account by posting the given login and password, with a fixed set of
 * consents, to the public client endpoint, and wraps the outcome in an ApiResult. postRegister
 * builds the request, adds a bearer token only when one is given, and checks the HTTP status
 * itself, so a non-2xx reply becomes a failure rather than being parsed. ApiCallException is the
 * only exception mapped to an error carrying a message; every other caught exception becomes a
 * failure.
 */
package cz.pelvalin.flow.rossmann.auth.data

import cz.pelvalin.mobile.rossmann.club.models.ConsentEnum
import cz.pelvalin.mobile.rossmann.rest.exception.ApiCallException
import result.ApiResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.serialization.JsonConvertException
import j7.RegistrationApi
import k7.Client
import k7.Consent
import k7.Contact
import k7.RegistrationRequest
import k7.RegistrationResponse

class KtorRegistrationApi(
    private val httpClient: HttpClient,
) : RegistrationApi {

    override suspend fun postRegister(
        login: String,
        password: String,
        token: String?,
    ): ApiResult<RegistrationResponse> {
        return try {
            // Every request carries these same three consents; the caller has no way to leave any
            // of them out.
            val consents = listOf(
                Consent(ConsentCidEnum = ConsentEnum.CLUB_TERMS_AND_CONDITIONS.cid),
                Consent(ConsentCidEnum = ConsentEnum.PERSONAL_DATA.cid),
                Consent(ConsentCidEnum = ConsentEnum.MARKETING.cid),
            )
            val request = RegistrationRequest(
                Client = Client(
                    Contact = Contact(login = login),
                ),
                Consents = consents,
                UserPassword = password,
            )

            val response = httpClient.post("/api/v2/public/client") {
                // With a null token the request is sent with no Authorization header.
                token?.let { bearerAuth(it) }

                setBody(request)
            }

            // For example, a 409 reply throws here, is caught by the ResponseException branch
            // below, and becomes a failure without its body being read.
            if (response.status.value !in 200..299) {
                throw ResponseException(response, "Response status: ${response.status.value}")
            }

            // If the body cannot be converted, JsonConvertException is caught and returned as a
            // failure.
            ApiResult.success(response.body<RegistrationResponse>())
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
