/*
 * Supplies carousel content (promotions, leaflets, campaign and banners) as a LiveData resource,
 * reading four database tables and, when a refresh flag is true, allowing a network fetch whose
 * result replaces the stored rows. Setting refreshActive drives a switchMap that builds a new
 * NetworkBoundResource. Its loadFromDb merges four DAO streams into one CarouselContent, and
 * saveCallResult rewrites all four tables.
 */
package cz.pelvalin.mobile.rossmann.club.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import cz.pelvalin.mobile.rossmann.club.database.AppDatabase
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import cz.pelvalin.mobile.rossmann.club.rest.NetworkBoundResource
import content.CarouselContent
import content.ContentResponse
import base.BaseRepository
import app.result.Result as Resource
import retrofit2.Call
import livedata.ResourceLiveData
import storage.DatabaseProvider

class PromotionRepository : BaseRepository() {
    private val refreshActive = ResourceLiveData<Boolean>()
    /**
     * The getter runs on every access, so each read builds a fresh switchMap; inside it, it is the
     * current refresh flag.
     */
    private val data: LiveData<Resource<CarouselContent>>
        get() = Transformations.switchMap(refreshActive) {
            object : NetworkBoundResource<CarouselContent, ContentResponse>() {
                override fun saveCallResult(item: ContentResponse) {
                    val promotions = item.content
                    val database = DatabaseProvider.database
                    // The transaction makes the four clears and inserts one unit, so readers never
                    // see a table emptied but not yet refilled.
                    database.runInTransaction {
                        saveToDatabase(database, promotions)
                    }
                }

                /**
                 * Fetching depends only on the refresh flag, not on whether cached data exists;
                 * false means only the database is served.
                 */
                override fun shouldFetch(data: CarouselContent?): Boolean {
                    return it
                }

                override fun loadFromDb(): LiveData<CarouselContent> {
                    val mediator = MediatorLiveData<CarouselContent>()
                    val allPromotions = DatabaseProvider.database.promotionDao().getAll()
                    val allLeaflets = DatabaseProvider.database.leafletDao().getAll()
                    val allCampaign = DatabaseProvider.database.campaignDao().getAll()
                    val allBanner = DatabaseProvider.database.bannerDao().getAll()
                    // Each emission rebuilds CarouselContent from the current value of all four
                    // sources, so a source with no value yet contributes null.
                    combine(mediator, arrayOf<LiveData<*>>(allPromotions, allLeaflets, allCampaign, allBanner), true) {
                        mediator.setValue(CarouselContent(allPromotions.getValue(), allCampaign.getValue(), allLeaflets.getValue(), allBanner.getValue()))
                    }
                    return mediator
                }

                override fun createCall(): Call<ContentResponse> = ApiClient.getService().promotions
            }.asLiveData()
        }

    fun fetchData(refresh: Boolean = true): LiveData<Resource<CarouselContent>> {
        val fetchedData = data
        setRefreshActive(refresh)
        return fetchedData
    }

    fun setRefreshActive(refresh: Boolean = true) {
        refreshActive.value = refresh
    }

    companion object {
        /**
         * Every table is cleared first, so a missing list empties it: promotions falls back to an
         * empty list, while the others skip the insert.
         */
        private fun saveToDatabase(database: AppDatabase, promotions: CarouselContent) {
            val promotionDao = database.promotionDao()
            promotionDao.deleteAll()
            promotionDao.insertAll(promotions.promotions ?: listOf())
            val leafletDao = database.leafletDao()
            leafletDao.deleteAll()
            promotions.leaflets?.let { leafletDao.insertAll(it) }
            val campaignDao = database.campaignDao()
            campaignDao.deleteAll()
            promotions.campaign?.let { campaignDao.insert(it) }
            val bannerDao = database.bannerDao()
            bannerDao.deleteAll()
            promotions.banners?.let { bannerDao.insertAll(it) }
        }
    }
}
