/*
 * Text-valued filter attribute, one polymorphic subtype of FilteringAttributeDTO, with the same
 * fields as the MULTI variant.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the "STRING" discriminator tells it apart from FilteringAttributeMultiDTO during decoding.
 */
@Serializable
@SerialName("STRING")
public class FilteringAttributeStringDTO(
    override val definition: FilterDefinitionDTO,
    override val name: String,
    val values: List<FilterValueDTO<String>>? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    override val overrun: Boolean? = false,
): FilteringAttributeDTO()
