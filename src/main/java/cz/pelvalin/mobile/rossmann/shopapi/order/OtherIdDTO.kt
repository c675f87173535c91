/*
 * Serializable identifier given as a type and a value; both fields are required because neither
 * has a default.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class OtherIdDTO (
        val idType  : String,
        val idValue : String
)
