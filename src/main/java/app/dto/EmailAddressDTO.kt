/*
 * Serializable email entry whose id, address and tags all default to null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class EmailAddressDTO(
    val itemId: String? = null,
    val email: String? = null,
    val tags: List<String>? = null
)
