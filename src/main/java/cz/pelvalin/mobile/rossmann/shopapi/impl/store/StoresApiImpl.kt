/*
 * Fetches store data from the shop HTTP API through the injected Ktor client: a GET for one
 * store's detail by id and a POST for a filtered store listing. Each call decodes the response
 * body into DTOs and wraps it in AsyncResult.success, and any exception becomes AsyncResult.error
 * instead of being thrown to the caller.
 */
package cz.pelvalin.mobile.rossmann.shopapi.impl.store

import app.util.AsyncResult
import cz.pelvalin.flow.eef.client.store.StoreInfoDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.encodedPath
import store2.StoreApi

/**
 * Stores API
 */
class StoresApiImpl(private val httpClient: HttpClient): StoreApi {
    /**
     * Requests store info
     */
    override suspend fun getStoreDetail(id: String): AsyncResult<StoreInfoDTO> =
        try {
            "shop/store/id-$id/detail".let { path ->
                AsyncResult.success(httpClient.get { url { encodedPath = path } }.body<StoreInfoDTO>())
            }
        } catch (e: ResponseException) {
            AsyncResult.error(e)
        } catch (e: Exception) {
            // Catching Exception also catches CancellationException, so a cancelled coroutine
            // returns an error result instead of rethrowing.
            AsyncResult.error(e)
        }

    /**
     * Searches for stores
     */
    override suspend fun postStoreListing(filter: FilterParametersDTO?, authToken: String?, gpsInfo: String?): AsyncResult<FulltextResultDTO<StoreInfoDTO>> =
        try {
            // A failure while decoding the body into the generic listing type is caught below as
            // well.
            AsyncResult.success(
                httpClient.post {
                    url { encodedPath = "shop/store/listing" }
                    // With a null filter no body is set, so the POST is sent without one.
                    filter?.let { setBody(it) }

                    // Blank header values are not sent
                    headers {
                        authToken?.let { if(it.isNotBlank()) append("ESH-Auth-Token", it) }
                        gpsInfo?.let { if(it.isNotBlank()) append("ESH-Client-GPS", it) }
                    }
                }.body<FulltextResultDTO<StoreInfoDTO>>()
            )
        } catch (e: ResponseException) {
            AsyncResult.error(e)
        } catch (e: Exception) {
            AsyncResult.error(e)
        }


}
