/*
 * Matches IntFilteringAttributeDTO field for field and differs only in typing its value buckets as
 * String rather than Int.
 */
package cz.pelvalin.flow.eef.client.prod

import app.search2.ValueBucket
import cz.pelvalin.flow.eef.client.enum_.AttrValueType
import kotlinx.serialization.Serializable

/**
 * As a data class, equality and copy cover exactly these constructor properties, the overridden
 * ones included, and the null defaults let missing keys decode.
 */
@Serializable
data class MultiFilteringAttributeDTO (
    override val definition: ProdAttrDefinitionDTO? = null,
    override val name: String? = null,
    override val overrun: Boolean? = null,
    override protected val nameMin: String? = null,
    override protected val nameMax: String? = null,
    val valueType: AttrValueType? = null,
    val values: List<ValueBucket<String>>? = null
): FilteringAttributeDTO()
