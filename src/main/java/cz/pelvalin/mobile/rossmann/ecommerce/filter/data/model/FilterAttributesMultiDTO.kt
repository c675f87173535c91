package cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Api Result
 *
 * Subclass of base filter attributes object, this type of filter attribute holds multiple choice String options.
 *
 * @property values list of filter options.
 */
@Serializable
@SerialName("MULTI")
internal class FilterAttributesMultiDTO(
    override val definition: FilterDefinitionDTO,
    override val name: String,
    val values: List<FilterValueDTO<String>>,
) : FilterAttributesDTO()
