package cz.pelvalin.flow.rossmann.homepage.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * rating and platform have defaults, so callers that omit them send a null rating and "ANDROID".
 */
data class AppRatingDTO(
    @c_2("app_version")
    val appVersion: String,
    @c_2("device")
    val device: String,
    @c_2("feedback")
    val feedback: String?,
    @c_2("result")
    val result: Result,
    @c_2("system_version")
    val systemVersion: String,
    @c_2("rating")
    val rating: Int? = null,
    @c_2("platform")
    val platform: String = "ANDROID"
) {
    enum class Result {
        POSITIVE, NEGATIVE, SKIPPED
    }
}
