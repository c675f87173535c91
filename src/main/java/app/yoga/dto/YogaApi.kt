package app.yoga.dto

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface YogaApi {

    /**
     * Without a leading slash this path resolves against the base URL, unlike getVideoDetail
     * below.
     */
    @GET("api/v2/modules/{moduleId}")
    fun getModule(
        @Path("moduleId") moduleId: String
    ): Call<YogaDetailDTO>

    /**
     * The leading slash resolves this path against the host root instead of the base URL path.
     */
    @GET("/api/v2/modules/{moduleId}/categories/{categoryId}/videos/{videoId}")
    fun getVideoDetail(
        @Path("moduleId") moduleId: String,
        @Path("categoryId") categoryId: String,
        @Path("videoId") videoId: String
    ): Call<YogaVideoDetailDTO>
}
