package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

/**
 * Request confirming the removal of the account with the user's password.
 *
 * @property oldPassword current password
 */
data class PasswordConfirmRequest(
    @SerializedName("oldPassword")
    val oldPassword: String
)
