/*
 * Serializable holder of email and phone lists, each null when omitted.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfoDTO(
    val emails: List<EmailAddressDTO>? = null,
    val phones: List<PhoneNumberDTO>? = null,
)
