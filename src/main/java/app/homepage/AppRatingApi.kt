/*
 * Declares the Retrofit endpoint that posts an app rating body and wraps the server's outcome in
 * AsyncResult.
 */
package app.homepage

import app.util.AsyncResult
import cz.pelvalin.flow.rossmann.homepage.data.AppRatingDTO
import retrofit2.http.Body
import retrofit2.http.POST

interface AppRatingApi {

    @POST("api/v1/apprating/")
    suspend fun postAppRating(
        @Body appRatingDTO: AppRatingDTO
    ): AsyncResult<Unit>

}
