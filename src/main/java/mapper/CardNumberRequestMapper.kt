/*
 * Copies a card request's token, device id and notification flag into its DTO.
 */
package mapper

import card.CardRequest
import cz.pelvalin.mobile.rossmann.rest.api.data.CardNumberRequestDTO

fun toCardNumberRequestDto(request: CardRequest) =
    CardNumberRequestDTO(request.firebaseToken, request.deviceId, request.pushNotifications)
