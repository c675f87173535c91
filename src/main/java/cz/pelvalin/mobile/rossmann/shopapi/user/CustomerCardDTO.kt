/*
 * Serializable customer card record; each field defaults to null, so input missing any key still
 * decodes.
 */
package cz.pelvalin.mobile.rossmann.shopapi.user

import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant as DateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer as DateTimeSerializer

/**
 * Expiry travels as ISO-8601 instant text.
 */
@Serializable
data class CustomerCardDTO(
    val itemId: String? = null,
    val itemName: String? = null,
    val cardType: String? = null,
    val cardNum: String? = null,
    @Serializable(DateTimeSerializer::class)
    val expires: DateTime? = null
)
