package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

/**
 * Request for donating points to one or more projects.
 */
data class CsrDonateRequest(
    @SerializedName("donor") val donor: String,
    @SerializedName("projects") val projects: List<Project>,
) {
    /**
     * There is one entry per project. This class puts no bounds on points.
     */
    data class Project(
        @SerializedName("projectId") val projectId: String,
        @SerializedName("points") val points: Int,
    )
}
