/*
 * Maps the STICKER_CONTENT key to stickerContent through StickerContentSerializer; the value stays
 * null when the key is absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.StickerContentSerializer

@Serializable
internal data class RelationPropertiesDTO(
    @SerialName("STICKER_CONTENT")
    @Serializable(StickerContentSerializer::class)
    val stickerContent: String? = null
)
