/*
 * Carries one app-rating submission, with each field mapped to a snake_case JSON key; rating
 * defaults to null and platform to "ANDROID".
 */
package cz.pelvalin.flow.rossmann.modularpage.data.entity

import serialization.SerializedName

/**
 * Data transfer object for app rating.
 */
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
     * Outcome of the rating; SKIPPED sits beside POSITIVE and NEGATIVE, so a result alone does not
     * mean a rating value is present.
     */
    enum class Result {
        POSITIVE,
        NEGATIVE,
        SKIPPED
    }
}
