/*
 * Asks the controller for distance info of the given stores relative to its active store, and
 * returns null without measuring when there is no active store.
 */
package cz.pelvalin.mobile.rossmann.store.domain

import model.ShopInfo
import model.StoreDistanceInfo
import stores.StoresDistanceController

class GetStoresDistanceInfo(private val storesDistanceController: StoresDistanceController) {

    suspend fun getDistanceInfo(stores: List<ShopInfo>): StoreDistanceInfo? =
        storesDistanceController
            .getActiveStore()
            ?.let {
                storesDistanceController.getStoresDistance(it, stores)
            }
}
