/*
 * Gson model of the homepage payload; every field is nullable with a null default, so absent JSON
 * keys stay null.
 */
package app.homepage

import com.google.gson.annotations.SerializedName

data class HomepageDataDTO(
    @SerializedName("messages")
    val messages: List<MessageDTO>? = null,
    @SerializedName("welcomeText")
    val welcomeText: String? = null,
    @SerializedName("modules")
    val modules: List<ModuleDTO>? = null,
)
