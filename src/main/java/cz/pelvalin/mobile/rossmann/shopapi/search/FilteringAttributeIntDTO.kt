/*
 * Describes a search filter attribute offering integer values, tagged INT; only definition and
 * name are required, while values, nameMin, nameMax and overrun have defaults.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("INT")
class FilteringAttributeIntDTO(
    override val definition: FilterDefinitionDTO,
    override val name: String,
    private val values: List<FilterValueDTO<Int>>? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    override val overrun: Boolean? = false,
) : FilteringAttributeDTO()
