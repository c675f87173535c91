/*
 * Serializable contact holder; the email and phone lists are optional and fall back to null when
 * their keys are absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Contacts(
    @SerialName(value = "emails")
    val emails: List<Email>? = null,
    @SerialName(value = "phones")
    val phones: List<Phone>? = null,
)
