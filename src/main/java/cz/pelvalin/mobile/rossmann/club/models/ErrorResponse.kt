/*
 * Gson-mapped error body: an optional code and user message, plus a list of Action entries.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("errorCode")

    val errorCode: String?,

    @SerializedName("userMessage")

    val userMessage: String?,

    @SerializedName("actions")

    val actions: List<Action>
)
