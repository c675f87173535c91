/*
 * Pairs an optional entity of type T with its optional relation metadata and a type string.
 */
package cz.pelvalin.mobile.rossmann.shopapi.common

import kotlinx.serialization.Serializable

@Serializable
data class RelatedEntityDTO<T>(
    val relation: RelationInfoDTO<T>? = null,
    val entity: T? = null,
    val type: String? = null
)
