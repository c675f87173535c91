/*
 * Sorts shops on the given dispatcher, first by address and then, when requested, by distance from
 * getStoresDistanceInfo. It pairs each shop with its distance and wraps them in a SortResult that
 * records which mode was asked for.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.detail.domain.usecase

import cz.pelvalin.mobile.rossmann.store.domain.GetStoresDistanceInfo
import df.sortedByAddress
import ef.ShopInfo
import fd.SortResult
import fd.StoreDistance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class SortStoresByDistanceOrByAddress(
    private val getStoresDistanceInfo: GetStoresDistanceInfo,
    private val dispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        sortByDistance: Boolean,
        stores: List<ShopInfo>
    ): SortResult {
        return withContext(dispatcher) {
            val storeDistanceInfo = if(sortByDistance) {
                getStoresDistanceInfo.getDistanceInfo(stores)
            } else {
                null
            }
            // sortedBy is stable, so shops with equal distances keep their address order. Shops
            // with no matching id in the map, and every shop when distance sorting is off, get a
            // null distance, and null sorts before any value.
            stores.sortedByAddress().map { store ->
                val distance = storeDistanceInfo?.distances?.entries?.find { (storeId, _) ->
                    storeId == store.id
                }?.value
                StoreDistance(store, distance)
            }.sortedBy { it.distance }.let { sortedStores ->
                SortResult(sortByDistance, sortedStores)
            }
        }
    }
}
