package app.network.api

import cz.pelvalin.mobile.rossmann.club.models.BannersDTO
import retrofit2.Response
import retrofit2.http.GET

/**
 * API interface for promotion bundles
 */
interface BundleApi {

    /**
     * GET: Get ordered bundles
     *
     * @return Response with BannersDTO
     */
    @GET("api/v1/promotions/bundle/ordered")
    suspend fun getOrderedBundles(): Response<BannersDTO>
}
