/*
 * Wraps two user endpoints in Ktor calls that return AsyncResult instead of throwing. Each method
 * builds an HttpRequestBuilder with a relative path, sends it through HttpStatement on the
 * injected client, decodes the body and wraps it in AsyncResult.success. Any Exception becomes
 * AsyncResult.error. Host resolution and DTO serialization depend on how the HttpClient is
 * configured.
 */
package cz.pelvalin.mobile.rossmann.shopapi.impl.user

import api.BaseApi
import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.CartMessageDTO
import cz.pelvalin.mobile.rossmann.shopapi.user.UserDetailDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import app.util.AsyncResult

open class UserApiImpl(protected val httpClient: HttpClient) : BaseApi {

    /**
     * The PARTIAL_VALIDATION tag limits the server check to the zip, and the reply is decoded as a
     * list of CartMessageDTO.
     */
    override suspend fun validateZipCode(zipCode: String): AsyncResult<List<CartMessageDTO>> {
        // Only the zip code is sent and checked
        val dto = FullAddressDTO(
            tags = listOf("PARTIAL_VALIDATION"),
            zip = zipCode
        )
        return try {
            val builder = HttpRequestBuilder()
            builder.url { takeFrom("user/addr/validation") }
            builder.setBody(dto)
            // Because extraHeaders is null, the ?. call skips forEach and no headers are added.
            val extraHeaders: List<Pair<String, String>>? = null
            builder.headers {
                extraHeaders?.forEach { (name, value) -> append(name, value) }
            }
            builder.method = HttpMethod.Post
            val res = HttpStatement(builder, httpClient).execute()
            // Errors from sending or from decoding in body() fall into the catch below.
            AsyncResult.success(res.body<List<CartMessageDTO>>())
        } catch (ex: Exception) {
            AsyncResult.error(ex)
        }
    }

    /**
     * This is a GET with no body, decoded as a single UserDetailDTO.
     */
    override suspend fun getUserProfile(): AsyncResult<UserDetailDTO> = try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url { takeFrom("user/profile") }
        val extraHeaders: List<Pair<String, String>>? = null
        builder.headers {
            extraHeaders?.forEach { (name, value) -> append(name, value) }
        }
        val res = HttpStatement(builder, httpClient).execute()
        AsyncResult.success(res.body<UserDetailDTO>())
    } catch (ex: Exception) {
        AsyncResult.error(ex)
    }
}
