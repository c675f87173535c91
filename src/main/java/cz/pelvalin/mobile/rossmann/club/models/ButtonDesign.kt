/*
 * Two button styles, each read from the JSON text of the same name.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

enum class ButtonDesign(private val value: String) {
    @SerializedName("LIGHT")
    LIGHT("LIGHT"),
    @SerializedName("DARK")
    DARK("DARK")
}
