/*
 * Attachment payload with its public URL; roles default to empty.
 */
package cz.pelvalin.mobile.rossmann.shopapi.binary

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentsDTO(val publicUrl: String, val roles: List<String> = listOf())
