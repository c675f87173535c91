/*
 * Loads a paged feed, where each refresh signal starts one API request from the stored cursor and
 * a callback writes the response into the shared feed LiveData. A true signal restarts from the
 * first page and replaces the list, while false appends the next page. Status -2 marks a request
 * in flight, and refresh and loadMore return early while it is set.
 */
package cz.pelvalin.mobile.rossmann.club.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.network.resource.LiveDataResourceCallback
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.InstagramFeedItem
import cz.pelvalin.mobile.rossmann.club.models.InstagramFeedResponse
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import app.livedata2.BaseLiveDataOperations
import app.result.Result

class InstagramFeedRepository : BaseLiveDataOperations() {

    private var cursor: String? = null

    private val refreshSignal = SingleLiveEvent<Boolean>()

    private var hasMore = true

    private var feed = MutableLiveData<Result<List<InstagramFeedItem>>>()

    private fun createFeedSource(): LiveData<Result<List<InstagramFeedItem>>> {
        return refreshSignal.switchMap { clearOldData ->
            val feedValue = feed.value
            // Keeps the current list in the loading state (-2) so it stays visible.
            feed.value = Result.create(-2, feedValue?.body)
            ApiClient.getPublicApi().getInstagramFeed(after = cursor)
                .enqueue(InstagramFeedFetch(clearOldData))
            feed
        }
    }

    /**
     * Each call triggers a refresh from the first page, which is skipped if a request is still
     * loading.
     */
    fun observeFeed(): LiveData<Result<List<InstagramFeedItem>>> {
        val data = createFeedSource()
        refresh()
        return data
    }

    fun loadMore() {
        if (feed.value?.status == -2) return
        if (!hasMore) return
        refreshSignal.value = false
    }

    fun refresh() {
        if (feed.value?.status == -2) return
        cursor = null
        hasMore = true
        refreshSignal.value = true
    }

    private inner class InstagramFeedFetch(private val clearOldData: Boolean) : LiveDataResourceCallback<List<InstagramFeedItem>, InstagramFeedResponse>(feed) {

        override fun onSuccess(call: retrofit2.Call<InstagramFeedResponse>?, response: retrofit2.Response<InstagramFeedResponse>) {
            val body = response.body()
            // A null cursor, whether missing or from an empty body, ends paging, so loadMore does
            // nothing until refresh resets it.
            cursor = body?.afterCursor
            if (cursor == null) {
                hasMore = false
            }
            val feedValue = feed.value
            val currentItems = feedValue?.body ?: emptyList()
            val newItems = body?.data ?: emptyList()

            // For example, with three items shown and two received, appending gives five and
            // clearing gives two.
            feed.value = if (clearOldData) {
                Result.success(newItems)
            } else {
                Result.success(currentItems + newItems)
            }
        }
    }
}
