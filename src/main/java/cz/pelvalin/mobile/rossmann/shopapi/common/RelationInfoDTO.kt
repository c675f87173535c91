/*
 * Serializable relation metadata with ids, roles, tags, a description and a published-to-expires
 * window.
 */
package cz.pelvalin.mobile.rossmann.shopapi.common

import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer

/**
 * Only erpId, published and expires have no defaults, so decoding fails when any of them is
 * missing.
 */
@Serializable
data class RelationInfoDTO<T>(
    val roles: List<String>? = null,
    val flagName: String? = null,
    val id: String? = null,
    val description: String? = null,
    val erpId: String,
    val authorId: String? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val published: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val expires: Instant,
	val tags: List<String>? = null
)
