/*
 * App rating request body, serialized by Gson under the snake_case keys set in each SerializedName
 * annotation.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class AppRatingInput(
        @SerializedName("app_version")
        private val appVersion: String,
        @SerializedName("device")
        private val device: String,
        @SerializedName("feedback")
        private val feedback: String?,
        @SerializedName("result")
        private val result: Result,
        @SerializedName("system_version")
        private val systemVersion: String,
        @SerializedName("rating")
        private val rating: Int? = null,
        @SerializedName("platform")
        private val platform: String = "ANDROID"
) {
    /**
     * With no SerializedName on its constants, Gson writes a Result by constant name, for example
     * POSITIVE.
     */
    enum class Result {
        POSITIVE,
        NEGATIVE,
        SKIPPED
    }
}
