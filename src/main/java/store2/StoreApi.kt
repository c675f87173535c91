package store2

import app.util.AsyncResult
import cz.pelvalin.flow.eef.client.store.StoreInfoDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO

interface StoreApi {
    /**
     * Every layer of the result may be null, so callers must check each level before reading.
     */
    suspend fun searchStores(
        filterParametersDTO: FilterParametersDTO?,
        query: String,
        sort: String?
    ): AsyncResult<FulltextResultDTO<StoreInfoDTO?>?>?

    suspend fun fetchStoreInfo(storeCode: String?): AsyncResult<StoreInfoDTO?>?
}
