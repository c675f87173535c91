/*
 * Remembers a project ID, points projectData at the controller's project LiveData and loads it.
 * The no-argument loadProject repeats the load for the stored ID and does nothing before an ID is
 * set.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import app.result.Result
import cz.pelvalin.mobile.rossmann.club.controllers.CsrController
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import viewmodel.BaseViewModel

class ProjectViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Reading this before loadProject(String) has run throws UninitializedPropertyAccessException.
     */
    lateinit var projectData: LiveData<Result<CsrProject>>

    private var projectId: String? = null

    private val csrController = CsrController()

    fun loadProject(projectId: String) {
        this.projectId = projectId
        projectData = csrController.project
        loadProject()
    }

    fun loadProject() {
        projectId?.let { csrController.loadProject(it) }
    }
}
