/*
 * Builds the first page of stores by reading the cart id and geohash. It then delegates to
 * getListOfStores when browsing, or to searchStores with the query when searching.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain

import app.checkout.CartRepository
import cz.pelvalin.mobile.rossmann.store.domain.GetGeoHash
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import app.store.StoreState
import app.util.AsyncResult

/**
 * Shared first page logic of search/list of stores.
 */
class GetStoresFirstPage(
    private val storeType: StoreType,
    private val getListOfStores: GetListOfStores,
    private val searchStores: SearchStores,
    private val getGeoHash: GetGeoHash,
    private val cartRepository: CartRepository,
) {

    suspend operator fun invoke(
        query: String,
        isSearch: Boolean,
        onlyAvailable: Boolean
    ): AsyncResult<StoreState> {
        val cartId = cartRepository.getCartId()
        val geoHash = getGeoHash()
        // Only shop-type stores request a page of 200. For any other type the page size is null,
        // and the callees decide.
        val pageSize = 200.takeIf { storeType == StoreType.SHOP }
        // When isSearch is false, the query is ignored.
        return if (!isSearch) {
            getListOfStores(cartId, geoHash, onlyAvailable, pageSize)
        } else {
            searchStores(query, cartId, geoHash, onlyAvailable, pageSize)
        }
    }
}
