/*
 * Posts fulltext searches through the shared Ktor client and wraps the outcome in an ApiResult.
 * Any exception from the request or body parsing is logged and returned as an error.
 */
package cz.pelvalin.mobile.rossmann.shopapi.impl.search

import api.SearchApi
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchInputDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import logging.Logger
import result.ApiResult

@Suppress("TooGenericExceptionCaught")
internal class SearchApiImpl(private val httpClient: HttpClient) : SearchApi {

    /**
     * fulltext search, optionally scoped to the selected store
     */
    override suspend fun fulltext(dto: SearchInputDTO?, selectedStore: String?): ApiResult<FulltextResultDTO> = try {
        // Null store adds no header.
        val selectedStoreHeaders = selectedStore?.let { listOf("ESH-SelectedStore" to it) }
        httpClient.post {
            url { path("search/fulltext") }
            // Null input sends the POST with no body.
            dto?.let { setBody<Any>(it) }
            headers { selectedStoreHeaders?.forEach { append(it.first, it.second) } }
        }.body<FulltextResultDTO>().let {
            ApiResult.success(it)
        }
    } catch (e: Exception) {
        Logger.error(e)
        ApiResult.error(e)
    }
}
