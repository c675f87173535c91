package api

import cz.pelvalin.mobile.rossmann.rest.api.data.CardNumberRequestDTO
import cz.pelvalin.mobile.rossmann.rest.api.data.CardNumberResponseDTO
import result.ApiResult

/** The club's card number service (implemented by KtorClubCardApi). */
interface ClubCardApi {
    suspend fun getCardNumber(dto: CardNumberRequestDTO): ApiResult<CardNumberResponseDTO>
}
