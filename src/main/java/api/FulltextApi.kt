/*
 * Declares the search and history calls an implementation provides, then default members that
 * forward to them with their arguments unchanged. The four-argument search and searchDetailed both
 * reach fulltext and return the same hits, while the two-argument search returns a filter
 * attribute through completeFilter instead of hits.
 */
package api

import app.util.AsyncResult
import cz.pelvalin.flow.eef.client.prod.FilteringAttributeDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHistoryQueryDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHistoryResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchInputDTO

/**
 * Full-text search over the e-shop (products, categories, producers, stores) and the user's search
 * history.
 */
interface FulltextApi {
    suspend fun getSearchHistoryQueries(): AsyncResult<SearchHistoryResultDTO>

    /**
     * The history-changing calls answer with a String rather than a DTO.
     */
    suspend fun deleteSearchHistoryQueries(): AsyncResult<String>

    suspend fun postSearchHistoryQueries(dto: SearchHistoryQueryDTO?): AsyncResult<String>

    /**
     * selectedStore, authToken and clientGps may each be null and are passed through as given.
     */
    suspend fun fulltext(
        dto: SearchInputDTO?,
        selectedStore: String?,
        authToken: String?,
        clientGps: String?
    ): AsyncResult<FulltextResultDTO<SearchHitDTO>>

    suspend fun completeFilter(dto: SearchInputDTO?, name: String?): AsyncResult<FilteringAttributeDTO>

    suspend fun search(
        dto: SearchInputDTO?,
        selectedStore: String?,
        authToken: String?,
        clientGps: String?
    ): AsyncResult<FulltextResultDTO<SearchHitDTO>> = fulltext(dto, selectedStore, authToken, clientGps)

    suspend fun search(dto: SearchInputDTO?, name: String?): AsyncResult<FilteringAttributeDTO> = completeFilter(dto, name)

    suspend fun searchDetailed(
        dto: SearchInputDTO?,
        selectedStore: String?,
        authToken: String?,
        clientGps: String?
    ): AsyncResult<FulltextResultDTO<SearchHitDTO>> = fulltext(dto, selectedStore, authToken, clientGps)

    suspend fun getSearchHistory(): AsyncResult<SearchHistoryResultDTO> = getSearchHistoryQueries()

    suspend fun postSearchHistoryQuery(dto: SearchHistoryQueryDTO?): AsyncResult<String> = postSearchHistoryQueries(dto)

    suspend fun deleteSearchHistory(): AsyncResult<String> = deleteSearchHistoryQueries()
}
