/*
 * Retrofit endpoints for homepage data; both are suspend calls that wrap the outcome in
 * AsyncResult.
 */
package app.homepage

import app.util.AsyncResult
import retrofit2.http.DELETE
import retrofit2.http.GET

interface HomepageApi {

    @GET("/api/v2/homepage")
    suspend fun getHomepage(): AsyncResult<HomepageDataDTO>

    @DELETE("/api/v2/homepage/cls")
    suspend fun fetchClassicHomepage(): AsyncResult<Unit>
}
