/*
 * Loads a CSR campaign, its projects and single projects through the REST API and posts points
 * donations, exposing each call's Resource in its own LiveData. Each load first sets its holder to
 * idle, then enqueues a call whose SuccessLiveDataCallback writes the response into that holder.
 * Loading the current campaign chains into loading its projects using the campaign's aid.
 */
package cz.pelvalin.mobile.rossmann.club.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.ActualCampaignResponse
import cz.pelvalin.mobile.rossmann.club.models.CsrDonateRequest
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import app.result.Result as Resource
import livedata.MutableLiveDataBase
import app.network.resource.SuccessLiveDataCallback

class CsrController : MutableLiveDataBase() {

    /**
     * Mutable holders stay private; the public LiveData getters return the same objects read-only.
     */
    private val actualCampaignData = MutableLiveData<Resource<ActualCampaignResponse>>()

    val actualCampaign: LiveData<Resource<ActualCampaignResponse>>
        get() = actualCampaignData

    private val campaignProjectsData = MutableLiveData<Resource<List<CsrProject>>>()

    val campaignProjects: LiveData<Resource<List<CsrProject>>>
        get() = campaignProjectsData

    private val projectData = MutableLiveData<Resource<CsrProject>>()

    val project: LiveData<Resource<CsrProject>>
        get() = projectData

    val submitResult = SingleLiveEvent<Resource<Unit>>()

    fun loadActualCampaign() {
        actualCampaignData.value = Resource.idle()
        ApiClient.getCsrApi().getActualCampaign()
            .enqueue(
                SuccessLiveDataCallback(actualCampaignData) {
                    // When the body, campaignData or aid is null, the project list is not loaded
                    // and campaignProjects keeps its previous value.
                    it.body()?.campaignData?.aid?.let { campaignId ->
                        loadCampaignProjects(campaignId)
                    }
                }
            )
    }

    fun loadProject(projectId: String) {
        projectData.value = Resource.idle()
        ApiClient.getCsrApi().getProject(projectId)
            .enqueue(SuccessLiveDataCallback(projectData))
    }

    fun loadCampaignProjects(campaignId: String) {
        campaignProjectsData.value = Resource.idle()
        ApiClient.getCsrApi().getCampaignProjects(campaignId)
            .enqueue(SuccessLiveDataCallback(campaignProjectsData))
    }

    fun submitCardPoints(cardNumber: String, result: List<Pair<String, Int>>) {
        submitResult.value = Resource.idle()

        // Each pair maps to one project entry, so ("p1", 50) becomes projectId p1 with 50 points;
        // an empty list sends a request with no projects.
        val requestData = result.map {
            CsrDonateRequest.Project(
                projectId = it.first,
                points = it.second
            )
        }

        ApiClient.getCsrApi().donatePoints(
            CsrDonateRequest(
                donor = cardNumber,
                projects = requestData
            )
        ).enqueue(SuccessLiveDataCallback(submitResult))
    }
}
