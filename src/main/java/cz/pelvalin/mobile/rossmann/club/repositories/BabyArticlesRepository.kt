/*
 * Exposes baby articles as LiveData from a network-bound resource that is recreated for every
 * refresh signal. While checking the stored rows, the fetcher records which titles were opened. It
 * then puts those flags back onto the downloaded list before replacing all stored articles in one
 * transaction.
 */
package cz.pelvalin.mobile.rossmann.club.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import cz.pelvalin.mobile.rossmann.club.rest.NetworkBoundResource
import app.promotions.dao.BabyArticlesRepository as BabyArticlesDao
import kotlinx.coroutines.Dispatchers
import app.database.AppDatabaseHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.livedata2.BaseLiveDataOperations
import app.result.Result

class BabyArticlesRepository : BaseLiveDataOperations() {

    private val refreshSignal = SingleLiveEvent<Boolean>()

    /**
     * Nothing is emitted until postRefresh sets the signal, and each value starts a new
     * BabyArticlesFetch with that value as fetchRemote.
     */
    fun getData(): LiveData<Result<List<BabyArticle>>> = refreshSignal.switchMap { BabyArticlesFetch(it).asLiveData() }

    fun markArticleAsOpened(article: BabyArticle) {
        // An article already marked opened causes no database write.
        if (article.opened) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val dao = AppDatabaseHolder.database.babyArticlesRepository()
            AppDatabaseHolder.database.runInTransaction {
                setOpenedAndSave(article, dao)
            }
        }
    }

    fun postRefresh(value: Boolean = true) {
        refreshSignal.value = value
    }

    private fun setOpenedAndSave(
        article: BabyArticle,
        dao: BabyArticlesDao
    ) {
        article.opened = true
        dao.addArticle(article)
    }

    private class BabyArticlesFetch(
        private val fetchRemote: Boolean
    ) : NetworkBoundResource<List<BabyArticle>, List<BabyArticle>>() {

        /**
         * Maps each title to its opened flag, taken from the database rows in shouldFetch; it
         * stays null when no rows were passed in.
         */
        private var openedTitles: Map<String, Boolean>? = null

        override fun createCall(): retrofit2.Call<List<BabyArticle>> {
            return ApiClient.getBabyArticleApi().getArticles()
        }

        override fun loadFromDb(): LiveData<List<BabyArticle>> = AppDatabaseHolder.database.babyArticlesRepository().getArticles()

        override fun saveCallResult(item: List<BabyArticle>) {
            val dao = AppDatabaseHolder.database.babyArticlesRepository()
            // Opened flags are restored by title, and a title missing from the map, such as a
            // newly published article, gets false.
            openedTitles?.let { titleMap ->
                item.forEach { it.opened = titleMap[it.title] ?: false }
            }
            AppDatabaseHolder.database.runInTransaction {
                updateArticles(dao, item)
            }
        }

        override fun shouldFetch(data: List<BabyArticle>?): Boolean {
            data?.let { list ->
                openedTitles = list.map { it.title to it.opened }.toMap()
            }
            return fetchRemote
        }

        private fun updateArticles(
            dao: BabyArticlesDao,
            items: List<BabyArticle>
        ) {
            // Clearing first drops articles the API no longer returns, and the surrounding
            // transaction makes clear and insert one step.
            dao.clearArticles()
            dao.setArticles(list = items)
        }
    }
}
