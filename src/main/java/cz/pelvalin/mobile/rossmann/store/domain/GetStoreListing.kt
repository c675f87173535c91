/*
 * Lists stores with the given refresh flag and filter, turning a result without data into an empty
 * list.
 */
package cz.pelvalin.mobile.rossmann.store.domain

import model.ShopInfo
import stores.StoreRepository

class GetStoreListing(private val storesRepository: StoreRepository) {

    suspend fun listStores(forceRefresh: Boolean, filter: String?): List<ShopInfo> =
        storesRepository.listStores(forceRefresh, filter).data ?: emptyList()


}
