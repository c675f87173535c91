/*
 * Serializable record pairing an ID and Firebase token with a nested CardNumberDTO.
 */
package cz.pelvalin.mobile.rossmann.rest.api.data

import kotlinx.serialization.Serializable

@Serializable
data class CardNumberResponseDTO(
    val id: String,
    val cardNumber: CardNumberDTO,
    val firebaseToken: String
)
