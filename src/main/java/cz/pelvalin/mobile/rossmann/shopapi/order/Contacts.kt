package cz.pelvalin.mobile.rossmann.shopapi.order

import hb.c_2
import kotlinx.serialization.Serializable

/**
 * Both lists default to null, so a missing key stays distinct from an empty list.
 */
@Serializable
data class Contacts(
    @c_2(value = "emails")
    val emails: List<Email>? = null,
    @c_2(value = "phones")
    val phones: List<Phone>? = null,
)
