package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

/**
 * Request for changing the password of the user.
 *
 * @property oldPassword old password
 * @property newPassword new password
 */
data class ChangePasswordRequest(
    @SerializedName("oldPassword")
    val oldPassword: String,
    @SerializedName("newPassword")
    val newPassword: String
)
