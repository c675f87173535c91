/*
 * Optional email and phone lists; a missing key decodes to null, not to an empty list.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Contacts(
	val emails: List<Email>? = null,
	val phones: List<Phone>? = null,
)
