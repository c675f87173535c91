/*
 * Retrofit endpoints for charity campaigns: read the current campaign, list its projects by
 * campaign id, read one project and donate points.
 */
package app.network.api

import cz.pelvalin.mobile.rossmann.club.models.ActualCampaignResponse
import cz.pelvalin.mobile.rossmann.club.models.CsrDonateRequest
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CsrApi {

    @GET("api/v1/csr/campaign/actual")
    fun getActualCampaign(): Call<ActualCampaignResponse>

    /**
     * The campaignId argument fills the {campaignAid} path segment, which Retrofit URL-encodes.
     */
    @GET("api/v1/csr/campaign/{campaignAid}/projects")
    fun getCampaignProjects(@Path("campaignAid") campaignId: String): Call<List<CsrProject>>

    @GET("api/v1/csr/project/{projectAid}")
    fun getProject(@Path("projectAid") projectId: String): Call<CsrProject>

    @POST("api/v1/csr/point/donate")
    fun donatePoints(@Body request: CsrDonateRequest): Call<Unit>
}
