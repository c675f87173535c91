/*
 * Exposes the Instagram feed from its own repository as LiveData of a Result and forwards two
 * actions to it: refreshFeed calls loadMore, while clearFeed calls the repository's refresh.
 */
package instagram

import android.app.Application
import androidx.lifecycle.LiveData
import app.result.Result
import cz.pelvalin.mobile.rossmann.club.models.InstagramFeedItem
import cz.pelvalin.mobile.rossmann.club.repositories.InstagramFeedRepository
import viewmodel.BaseViewModel

class InstagramFeedViewModel(
    application: Application
) : BaseViewModel(application) {

    private val repository = InstagramFeedRepository()

    val feed: LiveData<Result<List<InstagramFeedItem>>> = repository.observeFeed()

    fun refreshFeed() {
        repository.loadMore()
    }

    fun clearFeed() {
        repository.refresh()
    }
}
