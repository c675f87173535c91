package app.network.auth

import httpresponse.HttpResponseBase
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.auth.HttpAuthHeader

/**
 * Provides authentication headers for requests.
 * **/
interface AuthHeaderProvider {
    /** Adds auth header into [builder] for [header] **/
    suspend fun addRequestHeaders(builder: HttpRequestBuilder, header: HttpAuthHeader? = null)
    /** Checks if current auth provider supports given [header] **/
    fun supports(header: HttpAuthHeader): Boolean
    /** Checks if current auth provider can handle given [builder] request **/
    fun canHandle(builder: HttpRequestBuilder): Boolean
    /** Checks if current auth needs to be refreshed based on given [response] **/
    suspend fun shouldRefresh(response: HttpResponseBase): Boolean
}
