package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

/**
 * Request for a password reset e-mail.
 *
 * @property email e-mail the reset link is sent to
 */
data class EmailRequest(
    @SerializedName("email")
    val email: String
)
