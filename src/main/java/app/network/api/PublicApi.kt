/*
 * Retrofit endpoints under the public path: store list, paged Instagram media, password-reset
 * email request and client registration.
 */
package app.network.api

import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.InstagramFeedResponse
import cz.pelvalin.mobile.rossmann.club.models.EmailRequest
import cz.pelvalin.mobile.rossmann.club.models.Store
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PublicApi {

    @GET("api/v1/public/stores/")
    fun getStores(): Call<List<Store>>

    /**
     * Pages by cursor: a null after omits that query parameter, so the first page is fetched;
     * limit defaults to 45 items.
     */
    @GET("api/v1/public/instagram/media/")
    fun getInstagramFeed(
        @Query("after") after: String? = null,
        @Query("limit") limit: Int = 45
    ): Call<InstagramFeedResponse>

    @POST("api/v1/public/client/resetpassword")
    fun requestEmail(@Body request: EmailRequest): Call<Void>

    @POST("api/v1/public/client/")
    fun registerClient(@Body client: Client): Call<Any>
}
