package cz.pelvalin.mobile.rossmann.rest.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Error response body
 */
@Serializable
data class ErrorResponse(
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("userMessage")
    val userMessage: String? = null
)
