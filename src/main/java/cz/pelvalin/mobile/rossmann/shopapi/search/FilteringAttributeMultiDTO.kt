/*
 * Text-valued filter attribute, one polymorphic subtype of FilteringAttributeDTO.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "MULTI" discriminator selects this class when decoding, and omitted optional fields take the
 * constructor defaults.
 */
@Serializable
@SerialName("MULTI")
public class FilteringAttributeMultiDTO(
    override val definition: FilterDefinitionDTO,
    override val name: String,
    val values: List<FilterValueDTO<String>>? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    override val overrun: Boolean? = false,
): FilteringAttributeDTO()
