package api

import cz.pelvalin.mobile.rossmann.rest.api.data.AuthTokensDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import io.ktor.http.path
import resource.Resource

/** The login server's anonymous sign-in: a device with a generated club card gets its own tokens. */
interface AuthApi {
    suspend fun loginAnonymously(registrationId: String, deviceId: String): Resource<AuthTokensDTO>
}

/** Asks the token endpoint (client basic auth) for the tokens of the device's push registration and card. */
class KtorAuthApi(private val httpClient: HttpClient) : AuthApi {
    override suspend fun loginAnonymously(registrationId: String, deviceId: String): Resource<AuthTokensDTO> = try {
        val form = Parameters.build {
            append("grant_type", "anonymous")
            append("registration_id", registrationId)
            append("device_id", deviceId)
        }
        Resource.success(httpClient.post { url { path("realms/ROSS-clients/protocol/openid-connect/token") }; setBody(FormDataContent(form)) }.body())
    } catch (e: ResponseException) {
        Resource.error("Response status: ${e.response.status.value}")
    } catch (e: Exception) {
        Resource.failure(e)
    }
}
