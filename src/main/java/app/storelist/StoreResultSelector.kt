package app.storelist

import app.store.StoreState
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveListOfStoresResult
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.ObserveSearchStoresResult
import flow.Flow2

class StoreResultSelector(
        private val observeSearchStoresResult: ObserveSearchStoresResult,
        private val observeListOfStoresResult: ObserveListOfStoresResult
)
{

    /**
     * Picks the search or list stream. onlyAvailable is passed through unchanged, so both streams
     * apply the same filter.
     */
    fun select(isSearch: Boolean, onlyAvailable: Boolean): Flow2<StoreState> =
            if (isSearch)
                observeSearchStoresResult(onlyAvailable)
            else
                observeListOfStoresResult(onlyAvailable)

}
