/*
 * Registers a push token with POST and removes it with a DELETE carrying the same PushToken body,
 * which needs the @HTTP form.
 */
package app.network.api

import cz.pelvalin.mobile.rossmann.club.models.PushToken
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface PushTokenApi {

    @POST("api/v1/pushToken/")
    fun postToken(@Body pushToken: PushToken): Call<Any?>

    @HTTP(method = "DELETE", path = "api/v1/pushToken/", hasBody = true)
    fun deleteToken(@Body pushToken: PushToken): Call<Any?>
}
