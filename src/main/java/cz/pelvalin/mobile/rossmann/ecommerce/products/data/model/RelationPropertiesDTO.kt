package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.StickerContentSerializer

/**
 * When STICKER_CONTENT is absent, stickerContent stays null and its serializer is not invoked.
 */
@Serializable
data class RelationPropertiesDTO(
    // Decoded by a dedicated string serializer instead of the default one
    @SerialName("STICKER_CONTENT")
    @Serializable(with = StickerContentSerializer::class)
    val stickerContent: String? = null
)
