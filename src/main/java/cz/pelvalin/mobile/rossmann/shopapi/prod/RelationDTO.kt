/*
 * Serializable record of a relation's identifiers, description, tags, roles and nested properties;
 * every field has a default, so input may omit any key.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

@Serializable
internal data class RelationDTO(
    val id: String? = null,
    val erpId: String? = null,
    val description: String? = null,
    val tags: List<String> = listOf(),
    val properties: RelationPropertiesDTO? = null,
    val roles: List<String> = listOf()
)
