/*
 * Numeric filter attribute whose values are Floats, one polymorphic subtype of
 * FilteringAttributeDTO.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Chosen by the "NUM" discriminator, and only the Float value type differs from the text variants.
 */
@Serializable
@SerialName("NUM")
public class FilteringAttributeNumDTO(
    override val definition: FilterDefinitionDTO,
    override val name: String,
    val values: List<FilterValueDTO<Float>>? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    override val overrun: Boolean? = false,
): FilteringAttributeDTO()
