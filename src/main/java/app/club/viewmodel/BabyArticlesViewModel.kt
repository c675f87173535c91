/*
 * Exposes client and baby-article data from their repositories and asks for fresh articles each
 * time a client load succeeds with its enabled flag set. The client observer is attached with
 * observeForever in init and removed in onCleared, so it lives exactly as long as the view model.
 * refresh reloads only the client, so articles are refreshed indirectly through that observer.
 */
package app.club.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.result.Result
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.repositories.BabyArticlesRepository
import viewmodel.BaseViewModel

class BabyArticlesViewModel(application: Application) : BaseViewModel(application) {

    private val clientRepository = ClientRepository()
    private val babyArticlesRepository = BabyArticlesRepository()

    private val clientLiveData = clientRepository.getData(false)
    private val babyArticlesLiveData = babyArticlesRepository.getData()

    private val clientListener = object : Result.ResultObserver<Client>() {
        override fun onSuccess(result: Client?) {
            // A null client or a false flag leaves the article list as it is; idle and error
            // results are ignored.
            if (result?.hasRossmanekEnabled == true) {
                babyArticlesRepository.postRefresh()
            }
        }

        override fun onIdle() {
        }

        override fun onError(code: Int, description: String?) {
        }
    }

    init {
        clientLiveData.observeForever(clientListener)
    }

    val client: LiveData<Result<Client>> get() = clientLiveData

    val babyArticles: LiveData<Result<List<BabyArticle>>> get() = babyArticlesLiveData

    fun selectArticle(article: BabyArticle) {
        babyArticlesRepository.markArticleAsOpened(article)
    }

    fun refresh() {
        clientRepository.refresh()
    }

    override fun onCleared() {
        super.onCleared()
        clientLiveData.removeObserver(clientListener)
    }
}
