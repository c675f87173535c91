package cz.pelvalin.mobile.rossmann.shopapi.common

import kotlinx.serialization.Serializable
import mo.e_2
import oo.d_2

/**
 * erpId, published and expires have no default, so JSON lacking any of them fails to decode.
 */
@Serializable
data class RelationInfoDTO<T>(
    val roles: List<String>? = null,
    val flagName: String? = null,
    val id: String? = null,
    val description: String? = null,
    val erpId: String,
    val authorId: String? = null,
    @Serializable(with = d_2::class)
    val published: e_2,
    @Serializable(with = d_2::class)
    val expires: e_2,
	val tags: List<String>? = null
)
