package cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model

import kotlinx.serialization.Serializable

/**
 * Api Base
 *
 * Base object for all filter attributes
 *
 * @property definition definition object with general attribute data.
 * @property name name of each attribute.
 */
@Serializable
internal sealed class FilterAttributesDTO {
    /**
     * Each subclass overrides these in its constructor, so both get serialized.
     */
    abstract val definition: FilterDefinitionDTO
    abstract val name: String
}
