/*
 * Gson model of one homepage message; both fields may be null.
 */
package app.homepage

import com.google.gson.annotations.SerializedName

data class MessageDTO(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("message")
    val message: String? = null,
)
