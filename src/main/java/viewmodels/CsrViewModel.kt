/*
 * Starts loading the actual campaign through CsrController when created and exposes the
 * controller's LiveData for the campaign response and for its project list. Each new instance
 * issues one load from init.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import app.result.Result
import cz.pelvalin.mobile.rossmann.club.controllers.CsrController
import cz.pelvalin.mobile.rossmann.club.models.ActualCampaignResponse
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import viewmodel.BaseViewModel

class CsrViewModel(application: Application) : BaseViewModel(application) {

    private val csrController = CsrController()

    private fun loadProject() = csrController.loadActualCampaign()

    init {
        loadProject()
    }

    /**
     * Result of loading service request
     */
    fun getProjectResult(): LiveData<Result<ActualCampaignResponse>> = csrController.actualCampaign

    /**
     * Actual campaign list
     */
    fun getProjects(): LiveData<Result<List<CsrProject>>> = csrController.campaignProjects
}
