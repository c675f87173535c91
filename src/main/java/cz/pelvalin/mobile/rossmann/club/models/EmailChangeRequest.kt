package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

/**
 * Request for changing the e-mail of the user.
 *
 * @property email new e-mail
 */
data class EmailChangeRequest(
    @SerializedName("email")
    val email: String
)
