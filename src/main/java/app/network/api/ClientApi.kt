/*
 * Retrofit endpoints for the client account: profile reads and updates, password and email
 * changes, baby-program removal, messages and account removal. Most return a Call to execute or
 * enqueue; getClient is instead a suspend function.
 */
package app.network.api

import cz.pelvalin.mobile.rossmann.club.models.ChangePasswordRequest
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.PasswordConfirmRequest
import cz.pelvalin.mobile.rossmann.club.models.DialogMessage
import cz.pelvalin.mobile.rossmann.club.models.EmailChangeRequest
import app.util.AsyncResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

interface ClientApi {

    @PUT("api/v1/client/password")
    fun changePassword(@Body request: ChangePasswordRequest): Call<Void>

    @PUT("api/v1/client/babyprogram/remove")
    fun removeBabyProgram(): Call<Client>

    /**
     * Same path as getClientDetails, but declared as a suspend function returning AsyncResult.
     */
    @GET("api/v1/client/")
    suspend fun getClient(): AsyncResult<Client>

    @POST("api/v1/client/email")
    fun changeEmail(@Body request: EmailChangeRequest): Call<Void>

    @HTTP(method = "DELETE", path = "api/v1/client/remove", hasBody = true)
    fun confirmPassword(@Body request: PasswordConfirmRequest): Call<Void>

    @GET("api/v1/client/")
    fun getClientDetails(): Call<Client>

    @PUT("api/v1/client/")
    fun updateClient(@Body client: Client): Call<Client>

    @GET("api/v1/client/messages")
    fun getDialogMessages(): Call<List<DialogMessage>>
}
