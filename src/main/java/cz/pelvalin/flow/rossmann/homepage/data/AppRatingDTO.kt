/*
 * Carries one in-app rating submission for Gson, with each property written under its snake_case
 * JSON key. The rating defaults to null and the platform defaults to ANDROID.
 */
package cz.pelvalin.flow.rossmann.homepage.data

import com.google.gson.annotations.SerializedName

data class AppRatingDTO(
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("device")
    val device: String,
    @SerializedName("feedback")
    val feedback: String?,
    @SerializedName("result")
    val result: Result,
    @SerializedName("system_version")
    val systemVersion: String,
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("platform")
    val platform: String = "ANDROID"
) {
    /**
     * Gson writes these constants by their names as written here.
     */
    enum class Result {
        POSITIVE, NEGATIVE, SKIPPED
    }
}
