/*
 * Gson-mapped splash screen content: a label and an image held as a string.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class SplashScreenData(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("image")
    val image: String? = null
)
