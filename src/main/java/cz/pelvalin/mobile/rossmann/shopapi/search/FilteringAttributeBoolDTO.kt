/*
 * Describes a search filter attribute whose selectable values are booleans, as a serializable
 * subtype of FilteringAttributeDTO tagged with the serial name BOOL.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("BOOL")
class FilteringAttributeBoolDTO(
    override val definition: FilterDefinitionDTO,
    override val name: String,
    private val values: List<FilterValueDTO<Boolean>>? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    override val overrun: Boolean? = false,
) : FilteringAttributeDTO()
