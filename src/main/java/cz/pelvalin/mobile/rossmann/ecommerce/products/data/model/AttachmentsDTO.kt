/*
 * Serializable attachment record. roles becomes an empty list when missing.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AttachmentsDTO(
    val publicUrl: String,
    val roles: List<String> = emptyList(),
)
