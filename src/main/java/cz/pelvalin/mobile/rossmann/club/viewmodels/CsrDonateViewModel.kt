/*
 * Prepares data for donating client points to CSR projects. loadProjects must run first. It picks
 * the project source, either the controller's current campaign or a list from the caller. It then
 * merges that source with the client data into one result, and it starts listening for donation
 * results. A successful donation refreshes the client so the shown balance updates.
 */
package cz.pelvalin.mobile.rossmann.club.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.controllers.CsrController
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import app.result.Result
import viewmodel.BaseViewModel

class CsrDonateViewModel(application: Application) : BaseViewModel(application) {

    private val clientRepository = ClientRepository()
    private val csrController = CsrController()

    lateinit var projectsData: LiveData<Result<List<CsrProject>>>

    /**
     * Exposes the controller's submit result directly; donate() leads to emissions here.
     */
    val donateEvent: SingleLiveEvent<Result<Unit>> get() = csrController.submitResult

    /**
     * Holds the client and the project list together, or the first blocking idle or error state.
     */
    val resultMediator = MediatorLiveData<Result<Pair<Client?, List<CsrProject>?>>>()

    private val clientData = clientRepository.getData(true)

    /**
     * Refreshes the client only after a successful donation; failures leave the client data
     * untouched.
     */
    private val donateResultObserver = Observer<Result<Unit>> {
        if (it.isSuccess) {
            clientRepository.refresh()
        }
    }

    fun loadProjects(projects: List<CsrProject>?) {
        // A null or empty list both fall back to the actual campaign, which clearDonation then
        // loads.
        if (projects.isNullOrEmpty()) {
            // Projects of the actual campaign from the controller
            this.projectsData = csrController.campaignProjects
            clearDonation()
        } else {
            // Projects passed in by the caller
            this.projectsData = MutableLiveData()
            this.projectsData.setLiveValue(Result.success(projects))
        }
        // When several checks match, the later assignment wins. A client error combined with a
        // projects error ends as the projects error. An idle client combined with successful
        // projects stays idle.
        resultMediator.addSources(clientData, this.projectsData, waitForAll = true) {
            val client = clientData.value
            val projects = this@CsrDonateViewModel.projectsData.value
            if (client != null && projects != null) {
                if (client.isIdle || projects.isIdle) {
                    resultMediator.value = Result.idle()
                }
                if (client.isSuccess && projects.isSuccess) {
                    resultMediator.value = Result.success(client.body to projects.body)
                }
                if (client.isError) {
                    resultMediator.value = Result.copy(client, body = null)
                }
                if (projects.isError) {
                    resultMediator.value = Result.copy(projects, body = null)
                }
            }
            // A missing value from either source yields error 404 instead of a partial result.
            if (client == null || projects == null) {
                resultMediator.value = Result.error(404)
            }
        }
        // Added on every loadProjects call and removed in onCleared.
        donateEvent.observeForever(donateResultObserver)
    }

    fun clearDonation() {
        csrController.loadActualCampaign()
    }

    fun donate(result: List<Pair<String, Int>>) {
        // Without a known card number nothing is submitted and no event fires.
        val cardNumber = clientData.value?.body?.cardNumber ?: return

        csrController.submitCardPoints(cardNumber, result)
    }

    override fun onCleared() {
        super.onCleared()
        donateEvent.removeObserver(donateResultObserver)
    }
}
