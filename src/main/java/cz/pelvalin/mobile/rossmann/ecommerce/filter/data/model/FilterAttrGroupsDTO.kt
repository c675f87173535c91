package cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model

import kotlinx.serialization.Serializable

/**
 * Api Result
 *
 * Wrapper object for filter attribute groups
 *
 * @property attributes list of every available attribute retrieved from API.
 */
@Serializable
internal data class FilterAttrGroupsDTO(
    val attributes: List<FilterAttributesDTO>
)
