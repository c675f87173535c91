/*
 * Store loading state: idle, loading, failed, or a partial list of stores with a geo hash that may
 * be null.
 */
package app.store

import app.util.PartialList
import store.StoreItem

sealed class StoreState {
    object Idle : StoreState()
    object Loading : StoreState()
    object Failed : StoreState()
    data class Stores(
        val data: PartialList<StoreItem>,
        val geoHash: String?
    ) : StoreState()
}
