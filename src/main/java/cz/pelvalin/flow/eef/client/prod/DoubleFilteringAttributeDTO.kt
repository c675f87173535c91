/*
 * Holds one filtering attribute whose buckets carry Double values. Every constructor field is
 * optional and defaults to null. The shared fields override those declared by
 * FilteringAttributeDTO. equals, hashCode and toString are written by hand over all seven
 * properties, so two instances with the same contents compare equal.
 */
package cz.pelvalin.flow.eef.client.prod

import app.search2.ValueBucket
import cz.pelvalin.flow.eef.client.enum_.AttrValueType
import kotlinx.serialization.Serializable

/**
 * FilteringAttributeDeserializer hands back this generated serializer when valueType is NUM.
 */
@Serializable
class DoubleFilteringAttributeDTO(
    override val definition: ProdAttrDefinitionDTO? = null,
    override val name: String? = null,
    override val overrun: Boolean? = null,
    protected override val nameMin: String? = null,
    protected override val nameMax: String? = null,
    val valueType: AttrValueType? = null,
    val values: List<ValueBucket<Double>>? = null,
) : FilteringAttributeDTO() {

    /**
     * An instance of any other class, even a sibling DTO with identical fields, is unequal. Each
     * property is compared with ==, so two nulls match and lists use List.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoubleFilteringAttributeDTO) return false

        if (definition != other.definition) return false
        if (name != other.name) return false
        if (overrun != other.overrun) return false
        if (nameMin != other.nameMin) return false
        if (nameMax != other.nameMax) return false
        if (valueType != other.valueType) return false
        if (values != other.values) return false

        return true
    }

    /**
     * Keep this in step with equals. Each property hash, with null counted as 0, is folded in as
     * 31 * result + h. For example, if only name is non-null, the result is name.hashCode() times
     * 31^5, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = definition?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (overrun?.hashCode() ?: 0)
        result = 31 * result + (nameMin?.hashCode() ?: 0)
        result = 31 * result + (nameMax?.hashCode() ?: 0)
        result = 31 * result + (valueType?.hashCode() ?: 0)
        result = 31 * result + (values?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DoubleFilteringAttributeDTO(definition=$definition, name=$name, overrun=$overrun, nameMin=$nameMin, nameMax=$nameMax, valueType=$valueType, values=$values)"
    }
}
