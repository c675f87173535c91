/*
 * Exposes splash data as a property whose getter carries the GET annotation.
 */
package app.network.api

import cz.pelvalin.mobile.rossmann.club.models.SplashScreenData
import retrofit2.Call
import retrofit2.http.GET

interface SplashApi {

    @get:GET("api/v1/splash/")
    val splashScreen: Call<SplashScreenData>
}
