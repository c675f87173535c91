/*
 * Provides the registered promotions list as a LiveData of Result, read from the local promotions
 * table and refreshed from the promotions service. Every value of refreshEvent builds a new
 * NetworkBoundResource whose shouldFetch returns that value, and a fetched list replaces the whole
 * cache. update writes one promotion straight to the table in the background.
 */
package cz.pelvalin.mobile.rossmann.club.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import cz.pelvalin.mobile.rossmann.club.rest.NetworkBoundResource
import app.promotions.dao.PromotionsRepository
import app.database.AppDatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.livedata2.BaseLiveDataOperations
import retrofit2.Call as ApiCall
import app.result.Result

class RegisteredPromotionsRepository : BaseLiveDataOperations() {

    private val refreshEvent = SingleLiveEvent<Boolean>()

    private fun getData(filter: Boolean?): LiveData<Result<List<RegisteredPromotion>>> {
        return refreshEvent.switchMap { fetchRemote ->
            object : NetworkBoundResource<List<RegisteredPromotion>, List<RegisteredPromotion>>() {
                // The same unfiltered service call is made whatever the filter is; filtering
                // happens only in the local query.
                override fun createCall(): ApiCall<List<RegisteredPromotion>> = ApiClient.promotionsService.filterPromotions()
                // A null filter reads every cached promotion; true or false is turned into a page
                // type by PromotionsRepository.typeFor.
                override fun loadFromDb(): LiveData<List<RegisteredPromotion>> = when (filter) {
                    null -> AppDatabaseHolder.database.promotionsRepository().getPromotions()
                    else -> AppDatabaseHolder.database.promotionsRepository().getPromotionsByPage(PromotionsRepository.typeFor(filter))
                }
                override fun shouldFetch(list: List<RegisteredPromotion>?): Boolean = fetchRemote
                override fun saveCallResult(item: List<RegisteredPromotion>) {
                    val promotions = AppDatabaseHolder.database.promotionsRepository()
                    // clear and insert run in one runInTransaction block, so the new list replaces
                    // the old one as a unit rather than as two separate writes.
                    AppDatabaseHolder.database.runInTransaction { replaceCache(promotions, item) }
                }

                private fun replaceCache(promotions: PromotionsRepository, items: List<RegisteredPromotion>) {
                    promotions.clear()
                    promotions.setPromotions(items)
                }
            }.asLiveData()
        }
    }

    /**
     * getData sets up the mapping before setRefreshing emits, so the first flag reaches it.
     */
    fun fetchPromotions(filter: Boolean?, fetch: Boolean = true) = getData(filter).also { setRefreshing(fetch) }

    fun refresh() = setRefreshing(true)

    fun setRefreshing(refreshing: Boolean) = refreshEvent.setValue(refreshing)

    fun update(promotion: RegisteredPromotion) {
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabaseHolder.database.promotionsRepository().addPromotion(promotion)
        }
    }
}
