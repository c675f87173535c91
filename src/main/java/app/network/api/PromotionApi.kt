/*
 * Retrofit endpoints for the client's registered promotions: read one by id, activate or
 * deactivate it with PUT, and filter the list with a POST body.
 */
package app.network.api

import cz.pelvalin.mobile.rossmann.club.models.DeactivatePromotionResponse
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import club.dravanix.RegisteredPromotionsRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PromotionApi {

    @GET("api/v1/client/promotions/{id}")
    fun getPromotion(@Path("id") promotionId: String): Call<RegisteredPromotion>

    /**
     * Issues the PUT that activates the promotion and returns the promotion; no body is sent, only
     * the JSON content-type header.
     */
    @Headers("Content-Type:application/json")
    @PUT("api/v1/client/promotions/{id}/activate")
    fun getPromotionDetails(@Path("id") promotionId: String): Call<RegisteredPromotion>

    /**
     * Issues the deactivate PUT, answered with a DeactivatePromotionResponse.
     */
    @Headers("Content-Type:application/json")
    @PUT("api/v1/client/promotions/{id}/deactivate")
    fun getPromotionCoupon(@Path("id") promotionId: String): Call<DeactivatePromotionResponse>

    /**
     * Callers may omit the body; a default RegisteredPromotionsRequest is then serialized.
     */
    @POST("api/v1/client/promotions/filter")
    fun filterPromotions(@Body request: RegisteredPromotionsRequest = RegisteredPromotionsRequest()): Call<List<RegisteredPromotion>>
}
