package nb

import android.app.Application
import androidx.lifecycle.LiveData
import app.result.Result
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.models.Client
import viewmodel.BaseViewModel

/**
 * The client shown on the "CRM unavailable" screen: fetched from the club API on creation, again on
 * reload.
 */
class NoDataViewModel(application: Application) : BaseViewModel(application) {

    private val clientRepository = ClientRepository()

    val client: LiveData<Result<Client>> = clientRepository.getData(true)

    fun reload() = clientRepository.refresh()
}
