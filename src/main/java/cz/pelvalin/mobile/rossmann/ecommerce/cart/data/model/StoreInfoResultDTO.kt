/*
 * Serializable wrapper whose result list holds one holder per entry, each wrapping one
 * StoreInfoDTO.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StoreInfoResultDTO(
    val result: List<StoreInfoDataHolderDTO>
) {

    @Serializable
    data class StoreInfoDataHolderDTO(
        val store: StoreInfoDTO
    )
}
