/*
 * Models a product relation for kotlinx.serialization, and its defaults let absent keys decode as
 * null or empty lists.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RelationDTO(
    val id: String? = null,
    val erpId: String? = null,
    val description: String? = null,
    val tags: List<String> = emptyList(),
    val properties: RelationPropertiesDTO? = null,
    val roles: List<String> = emptyList(),
)
