/*
 * Fetches the next page of stores. It uses the search loader when isSearch is true and the list
 * loader otherwise, and returns the chosen loader's result unchanged.
 */
package app.storelist

import app.util.AsyncResult
import app.util.PartialList
import data.loaders.DetailLoader
import data.loaders.ListLoader
import store3.StoreInfo

class StoreListPageLoader(
        private val loadListOfStoresNextPage: ListLoader,
        private val loadSearchStoresNextPage: DetailLoader
)
{

    suspend fun loadNextPage(isSearch: Boolean): AsyncResult<PartialList<StoreInfo>> =
            if (isSearch)
                loadSearchStoresNextPage.load()
            else
                loadListOfStoresNextPage.load()

}
