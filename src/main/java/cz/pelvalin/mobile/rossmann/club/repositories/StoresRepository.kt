/*
 * Serves the store list as a LiveData of Result, cached through the clubArticlesStore table and
 * refreshed from the stores service. A Boolean pushed through setRefreshing rebuilds the
 * NetworkBoundResource and gates the remote call. Each saved download also records the sync time
 * in AppPreferences.
 */
package cz.pelvalin.mobile.rossmann.club.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.Store
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import cz.pelvalin.mobile.rossmann.club.rest.NetworkBoundResource
import app.promotions.dao.ClubArticlesStore
import app.database.AppDatabaseHolder
import app.livedata2.BaseLiveDataOperations
import retrofit2.Call as ApiCall
import app.result.Result
import app.storage.AppPreferences
import kotlin.math.abs

class StoresRepository : BaseLiveDataOperations() {

    companion object

    private val refreshEvent = SingleLiveEvent<Boolean>()

    private fun getData(): LiveData<Result<List<Store>>> {
        return refreshEvent.switchMap { fetchRemote ->
            object : NetworkBoundResource<List<Store>, List<Store>>() {
                override fun createCall(): ApiCall<List<Store>> = ApiClient.storesService.getStores()
                override fun loadFromDb(): LiveData<List<Store>> = AppDatabaseHolder.database.clubArticlesStore().getArticles()
                // Fetches only when the emitted flag is true; the time since
                // storesLastSyncTimestamp is taken as an absolute value, so a clock set back still
                // gives a non-negative gap.
                override fun shouldFetch(list: List<Store>?): Boolean = fetchRemote && abs(System.currentTimeMillis() - AppPreferences.storesLastSyncTimestamp) >= 0
                override fun saveCallResult(item: List<Store>) {
                    val store = AppDatabaseHolder.database.clubArticlesStore()
                    AppDatabaseHolder.database.runInTransaction { replaceCache(store, item) }
                }

                private fun replaceCache(store: ClubArticlesStore, items: List<Store>) {
                    store.clear()
                    store.setArticles(items)
                    // The timestamp is written after the new rows, inside the same transaction
                    // block, and it is the value shouldFetch measures against.
                    AppPreferences.storesLastSyncTimestamp = System.currentTimeMillis()
                }
            }.asLiveData()
        }
    }

    fun fetchStores(fetch: Boolean = true) = getData().also { setRefreshing(fetch) }

    fun setRefreshing(refreshing: Boolean = true) = refreshEvent.setValue(refreshing)
}
