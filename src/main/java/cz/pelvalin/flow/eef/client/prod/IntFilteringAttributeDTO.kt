/*
 * Holds one filter attribute whose value buckets are typed as Int, alongside the shared fields it
 * overrides from FilteringAttributeDTO.
 */
package cz.pelvalin.flow.eef.client.prod

import app.search2.ValueBucket
import cz.pelvalin.flow.eef.client.enum_.AttrValueType
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization lets each key be absent when decoding.
 */
@Serializable
data class IntFilteringAttributeDTO(
    override val definition: ProdAttrDefinitionDTO? = null,
    override val name: String? = null,
    override val overrun: Boolean? = null,
    override protected val nameMin: String? = null,
    override protected val nameMax: String? = null,
    val valueType: AttrValueType? = null,
    val values: List<ValueBucket<Int>>? = null,
): FilteringAttributeDTO()
