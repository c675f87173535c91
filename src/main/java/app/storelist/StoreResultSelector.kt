/*
 * Chooses which store-state flow to observe: the search result flow when isSearch is true, or the
 * full store list flow otherwise. It passes onlyAvailable through to whichever it picks.
 */
package app.storelist

import app.store.StoreState
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveListOfStoresResult
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveSearchStoresResult
import kotlinx.coroutines.flow.Flow

class StoreResultSelector(
        private val observeSearchStoresResult: ObserveSearchStoresResult,
        private val observeListOfStoresResult: ObserveListOfStoresResult
)
{

    fun select(isSearch: Boolean, onlyAvailable: Boolean): Flow<StoreState> =
            if (isSearch)
                observeSearchStoresResult(onlyAvailable)
            else
                observeListOfStoresResult(onlyAvailable)

}
