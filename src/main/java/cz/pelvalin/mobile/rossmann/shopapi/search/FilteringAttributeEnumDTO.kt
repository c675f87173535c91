/*
 * Describes a search filter attribute offering string values, tagged with the serial name ENUM;
 * unlike the BOOL and INT classes, its values list is public.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ENUM")
class FilteringAttributeEnumDTO(
    override val definition: FilterDefinitionDTO,
    override val name: String,
    val values: List<FilterValueDTO<String>>? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    override val overrun: Boolean? = false,
) : FilteringAttributeDTO()
