package app.network.api

import cz.pelvalin.mobile.rossmann.club.models.SplashScreenData
import retrofit2.Call
import retrofit2.http.GET

interface SplashApi {

    /**
     * Fetches the data shown on the splash screen.
     */
    @GET("api/v1/splash/")
    fun getSplashData(): Call<SplashScreenData>
}
