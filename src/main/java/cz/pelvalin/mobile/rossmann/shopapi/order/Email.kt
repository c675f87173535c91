package cz.pelvalin.mobile.rossmann.shopapi.order

import hb.c_2
import kotlinx.serialization.Serializable

/**
 * The address may be absent; an empty object decodes to null email.
 */
@Serializable
data class Email(
    @c_2("email") val email: String? = null
)
