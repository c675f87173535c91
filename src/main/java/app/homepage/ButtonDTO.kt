/*
 * Homepage button as received in JSON; Gson maps each field by its SerializedName key, and every
 * field defaults to null so absent keys stay null.
 */
package app.homepage

import com.google.gson.annotations.SerializedName
import cz.pelvalin.mobile.rossmann.club.models.Picture
import cz.pelvalin.mobile.rossmann.club.models.UrlDTO

data class ButtonDTO(
    @SerializedName("text") val text: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("foregroundColor") val foregroundColor: String? = null,
    @SerializedName("image") val image: Picture? = null,
    @SerializedName("action") val action: UrlDTO? = null
)
