/*
 * Posts the selected delivery method to the user profile preferences endpoint and returns the
 * decoded UserPreferencesDTO as a successful AsyncResult. Any exception thrown while building,
 * sending or decoding the request is returned as an error result instead of being thrown. The
 * request goes through the httpClient inherited from UserApiImpl.
 */
package cz.pelvalin.mobile.rossmann.user.framework

import cz.pelvalin.mobile.rossmann.shopapi.impl.user.UserApiImpl
import cz.pelvalin.mobile.rossmann.shopapi.user.UserPreferencesDTO
import cz.pelvalin.mobile.rossmann.user.data.SetSelectedDeliveryMethodRequestBodyDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import user.mapping.DeliveryMethodApi
import app.util.AsyncResult

class UserPreferencesApi(httpClient: HttpClient) : UserApiImpl(httpClient), DeliveryMethodApi {
    override suspend fun setSelectedDeliveryMethod(dto: SetSelectedDeliveryMethodRequestBodyDTO): AsyncResult<UserPreferencesDTO> {
        return try {
            // No extra headers are sent with this request
            val requestHeaders: List<Pair<String, String>>? = null
            val builder = HttpRequestBuilder().apply {
                url {
                    encodedPath = "user/profile/prefs/delivery"
                }
                // dto has a non-nullable type, so this always sets it as the request body.
                dto?.let { setBody(it) }
                headers {
                    requestHeaders?.forEach { (name, value) -> append(name, value) }
                }
                method = HttpMethod.Post
            }
            // execute() sends the request and body() decodes the response; a failure in either
            // step lands in the catch blocks below.
            AsyncResult.success(HttpStatement(builder, httpClient).execute().body<UserPreferencesDTO>())
        } catch (e: ResponseException) {
            AsyncResult.error(e)
        } catch (e: Exception) {
            AsyncResult.error(e)
        }
    }
}
