package cz.pelvalin.mobile.rossmann.shopapi.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing granted reads as false, not null; _object carries the JSON key "object", a Kotlin
 * keyword.
 */
@Serializable
data class UserAgreementGrantDTO(
    val granted: Boolean? = false, // Is the agreement granted?
    @SerialName("object") val _object : String? = null, // Object of the grant
    val reason: String? = null // Additional text describing agreement grant
)
