/*
 * Decodes a store-info response: a result list whose entries each wrap one StoreInfoDTO under a
 * store key.
 */
package cz.pelvalin.mobile.rossmann.shopapi.store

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
