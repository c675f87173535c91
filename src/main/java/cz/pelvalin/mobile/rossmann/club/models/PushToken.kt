/*
 * Gson-annotated token payload whose platform defaults to the literal ANDROID when the caller
 * omits it, with value equality over token and platform.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

class PushToken(
    @SerializedName("token") val token: String,
    @SerializedName("platform") val platform: String = "ANDROID"
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushToken) return false

        if (token != other.token) return false
        if (platform != other.platform) return false

        return true
    }

    /**
     * Both properties are non-null, so hashCode is called on them directly with no null fallback.
     */
    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + platform.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushToken(token=$token, platform=$platform)"
    }
}
