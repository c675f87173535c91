/*
 * Serializable wrapper holding a card number as its single string value.
 */
package cz.pelvalin.mobile.rossmann.rest.api.data

import kotlinx.serialization.Serializable

@Serializable
data class CardNumberDTO(
    val value: String
)
