/*
 * Wraps the search and search-history HTTP endpoints on an injected Ktor client, and each call
 * returns its decoded response body as AsyncResult.success or any exception it throws as
 * AsyncResult.error. Each method builds one request of its own, setting only the relative encoded
 * path, the optional body and, for fulltext, extra headers; the host and serialization are left to
 * the client. The methods share no state beyond the client, so they can be called in any order.
 */
package cz.pelvalin.mobile.rossmann.shopapi.impl.search

import api.FulltextApi
import cz.pelvalin.flow.eef.client.prod.FilteringAttributeDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHistoryQueryDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHistoryResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchInputDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import app.util.AsyncResult

class FulltextApiImpl(private val httpClient: HttpClient) : FulltextApi {

    override suspend fun getSearchHistoryQueries(): AsyncResult<SearchHistoryResultDTO> {
        return try {
            AsyncResult.success(
                httpClient.request {
                    method = HttpMethod.Get
                    url { encodedPath = "user/search/history/list" }
                }.body<SearchHistoryResultDTO>())
        } catch (e: Exception) {
            AsyncResult.error(e)
        }
    }

    /**
     * Clears the stored search history and returns the raw response text rather than a decoded
     * object.
     */
    override suspend fun deleteSearchHistoryQueries(): AsyncResult<String> {
        return try {
            AsyncResult.success(
                httpClient.request {
                    method = HttpMethod.Delete
                    url { encodedPath = "user/search/history" }
                }.body<String>())
        } catch (e: Exception) {
            AsyncResult.error(e)
        }
    }

    override suspend fun postSearchHistoryQueries(dto: SearchHistoryQueryDTO?): AsyncResult<String> {
        return try {
            AsyncResult.success(
                httpClient.post {
                    url { encodedPath = "user/search/history" }
                    // A null dto sends the POST with no body at all.
                    if (dto != null) setBody(dto)
                }.body<String>())
        } catch (e: Exception) {
            AsyncResult.error(e)
        }
    }

    override suspend fun fulltext(
        dto: SearchInputDTO?,
        selectedStore: String?,
        authToken: String?,
        clientGps: String?
    ): AsyncResult<FulltextResultDTO<SearchHitDTO>> {
        // Blank token and GPS values are not sent
        val requestHeaders = mutableListOf<Pair<String, String>>()
        // Only a null store is skipped, so an empty or blank store is still sent as a header,
        // unlike token and GPS: store "" gives an ESH-SelectedStore header with an empty value,
        // while token "  " adds no header.
        selectedStore?.let { requestHeaders.add("ESH-SelectedStore" to it) }
        authToken?.takeIf { it.isNotBlank() }?.let { requestHeaders.add("ESH-Auth-Token" to it) }
        clientGps?.takeIf { it.isNotBlank() }?.let { requestHeaders.add("ESH-Client-GPS" to it) }

        return try {
            AsyncResult.success(
                httpClient.post {
                    url { encodedPath = "search/fulltext" }
                    if (dto != null) setBody(dto)
                    headers {
                        // Headers are appended in the order they were collected: store, token,
                        // then GPS.
                        requestHeaders.forEach { (name, value) ->
                            append(name, value)
                        }
                    }
                }.body<FulltextResultDTO<SearchHitDTO>>()
            )
        } catch (e: Exception) {
            AsyncResult.error(e)
        }
    }

    override suspend fun completeFilter(dto: SearchInputDTO?, name: String?): AsyncResult<FilteringAttributeDTO> {
        return try {
            AsyncResult.success(
                httpClient.post {
                    // The name is put into the already-encoded path as is, with no escaping, and a
                    // null name becomes the literal text null, as in name-null.
                    url { encodedPath = "search/fulltext/filter/name-$name/values" }
                    if (dto != null) setBody(dto)
                }.body<FilteringAttributeDTO>())
        } catch (e: Exception) {
            AsyncResult.error(e)
        }
    }

}
