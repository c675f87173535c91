/*
 * Declares suspending store lookups that return AsyncResult: a detail by id, and a listing
 * narrowed by optional filter, auth token and GPS info. The two default methods only rename:
 * searchStores passes its geohash as the GPS argument and fetchStoreInfo passes the store code as
 * the id, so an implementer needs only the first two.
 */
package store2

import app.util.AsyncResult
import cz.pelvalin.flow.eef.client.store.StoreInfoDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO

interface StoreApi {
    suspend fun getStoreDetail(id: String): AsyncResult<StoreInfoDTO>

    suspend fun postStoreListing(filter: FilterParametersDTO?, authToken: String?, gpsInfo: String?): AsyncResult<FulltextResultDTO<StoreInfoDTO>>

    /**
     * Store listing under the names the repositories use; the geohash travels as the client GPS.
     */
    suspend fun searchStores(
        filterParametersDTO: FilterParametersDTO?,
        cartAuthToken: String?,
        geoHash: String?
    ): AsyncResult<FulltextResultDTO<StoreInfoDTO>> = postStoreListing(filterParametersDTO, cartAuthToken, geoHash)

    suspend fun fetchStoreInfo(storeCode: String): AsyncResult<StoreInfoDTO> = getStoreDetail(storeCode)
}
