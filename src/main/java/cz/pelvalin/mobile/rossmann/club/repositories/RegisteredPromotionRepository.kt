/*
 * Exposes one registered promotion as a LiveData of Result, built from the local promotions table
 * and the promotions service. Each value pushed through setRefreshing rebuilds the
 * NetworkBoundResource for that id, and that Boolean is what shouldFetch returns.
 */
package cz.pelvalin.mobile.rossmann.club.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import cz.pelvalin.mobile.rossmann.club.rest.NetworkBoundResource
import app.database.AppDatabaseHolder
import app.livedata2.BaseLiveDataOperations
import retrofit2.Call as ApiCall
import app.result.Result

class RegisteredPromotionRepository : BaseLiveDataOperations() {

    /**
     * Every LiveData this instance returns shares this event, so one setRefreshing call
     * re-triggers all of them.
     */
    private val refreshEvent = SingleLiveEvent<Boolean>()

    private fun getData(promotionId: String): LiveData<Result<RegisteredPromotion>> {
        // switchMap emits nothing until refreshEvent has a value, and each new value swaps in a
        // fresh resource.
        return refreshEvent.switchMap { fetchRemote ->
            object : NetworkBoundResource<RegisteredPromotion, RegisteredPromotion>() {
                override fun createCall(): ApiCall<RegisteredPromotion> = ApiClient.promotionsService.getPromotion(promotionId)
                override fun loadFromDb(): LiveData<RegisteredPromotion> = AppDatabaseHolder.database.promotionsRepository().getPromotionById(promotionId)
                override fun shouldFetch(promotion: RegisteredPromotion?): Boolean = fetchRemote
                override fun saveCallResult(item: RegisteredPromotion) {}
            }.asLiveData()
        }
    }

    fun fetchPromotion(promotionId: String, fetch: Boolean = true) = getData(promotionId).also { setRefreshing(fetch) }

    fun setRefreshing(refreshing: Boolean) = refreshEvent.setValue(refreshing)
}
