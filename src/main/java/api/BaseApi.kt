package api

import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.shopapi.order.CartMessageDTO
import cz.pelvalin.mobile.rossmann.shopapi.user.UserDetailDTO

/**
 * The user part of the e-shop API: profile and address checks.
 */
interface BaseApi {
    suspend fun validateZipCode(zipCode: String): AsyncResult<List<CartMessageDTO>>

    suspend fun getUserProfile(): AsyncResult<UserDetailDTO>
}
