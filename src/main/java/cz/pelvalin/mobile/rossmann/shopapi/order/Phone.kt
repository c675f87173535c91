package cz.pelvalin.mobile.rossmann.shopapi.order

import hb.c_2
import kotlinx.serialization.Serializable

/**
 * A payload without the phone key still decodes, leaving phone null.
 */
@Serializable
data class Phone(
    @c_2("phone")
        val phone: String? = null,
)
