/*
 * Serializable filtering attribute whose values are buckets of booleans, extending the sealed
 * FilteringAttributeDTO base.
 */
package cz.pelvalin.flow.eef.client.prod

import cz.pelvalin.flow.eef.client.enum_.AttrValueType
import app.search2.ValueBucket
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any of them may be absent from input; nameMin and nameMax feed
 * the inherited boundaries.
 */
@Serializable
data class BoolFilteringAttributeDTO(
    override val definition: ProdAttrDefinitionDTO? = null,
    override val name: String? = null,
    override val overrun: Boolean? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    val valueType: AttrValueType? = null,
    /** boolean kind of value values */
    val values: List<ValueBucket<Boolean>>? = null,
) : FilteringAttributeDTO()
