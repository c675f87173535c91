/*
 * Watches the client data for as long as the view model lives and asks the article repository to
 * refresh once a loaded client has its enabled flag set. It also offers a navigation event that
 * the screen fires through triggerNavigation.
 */
package app.club.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.result.Result
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.repositories.BabyArticlesRepository
import viewmodel.BaseViewModel

class ClubWelcomeViewModel(application: Application) : BaseViewModel(application) {

    private val clientRepository = ClientRepository()
    private val babyArticlesRepository = BabyArticlesRepository()

    /**
     * Registered in init and removed in onCleared, so the client live data stops holding this
     * inner listener, and with it the view model, once the view model is cleared.
     */
    private val clientListener = ClubWelcomeClientListener()
    private val clientLiveData: LiveData<Result<Client>> = clientRepository.getData(false)

    val navigationEvent = SingleLiveEvent<Unit>()

    init {
        clientLiveData.observeForever(clientListener)
    }

    fun triggerNavigation() {
        // The value is Unit, so observers learn only that navigation was requested.
        navigationEvent.value = Unit
    }

    override fun onCleared() {
        super.onCleared()
        clientLiveData.removeObserver(clientListener)
    }

    private inner class ClubWelcomeClientListener : Result.ResultObserver<Client>() {
        override fun onSuccess(result: Client?) {
            if (result?.hasRossmanekEnabled == true) {
                babyArticlesRepository.postRefresh()
            }
        }

        override fun onIdle() {
        }

        override fun onError(code: Int, description: String?) {
        }
    }
}
