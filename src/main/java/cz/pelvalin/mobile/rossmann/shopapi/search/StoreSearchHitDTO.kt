package cz.pelvalin.mobile.rossmann.shopapi.search

import cz.pelvalin.flow.eef.client.store.StoreInfoDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** "STORE" type response model */
@Serializable
@SerialName("STORE")
data class StoreSearchHitDTO(
	val type: String?,
	val entity: StoreInfoDTO?
) : SearchHitDTO()
