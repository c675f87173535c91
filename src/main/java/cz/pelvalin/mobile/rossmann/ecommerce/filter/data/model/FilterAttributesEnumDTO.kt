package cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Api Result
 *
 * Subclass of base filter attributes object, this type of filter attribute holds String options.
 *
 * @property values list of filter options.
 */
@Serializable
@SerialName("ENUM")
internal class FilterAttributesEnumDTO(
    override val definition: FilterDefinitionDTO,
    override val name: String,
    val values: List<FilterValueDTO<String>>,
) : FilterAttributesDTO()
