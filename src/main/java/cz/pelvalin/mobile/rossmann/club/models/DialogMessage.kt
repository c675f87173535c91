/*
 * Gson-mapped dialog message: an id, its text, and an optional deep link with a button label.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class DialogMessage(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("deepLink")
    val deepLink: String?=null,
    @SerializedName("deepLinkButton")
    val deepLinkButton: String?=null
)
