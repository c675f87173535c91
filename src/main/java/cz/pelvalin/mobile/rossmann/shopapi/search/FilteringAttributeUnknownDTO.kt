/*
 * Serializable subtype of FilteringAttributeDTO for filter attributes; only definition and name
 * are required, others default when absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic decoding picks this class when the type discriminator is "null".
 */
@Serializable
@SerialName("null")
data class FilteringAttributeUnknownDTO(
    override val definition: FilterDefinitionDTO,
    override val name: String,
    val values: List<FilterValueDTO<String>>? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    override val overrun: Boolean? = false
) : FilteringAttributeDTO()
