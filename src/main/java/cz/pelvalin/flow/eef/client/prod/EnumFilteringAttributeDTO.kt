/*
 * Holds one filtering attribute whose buckets carry String values. Like the Double variant, every
 * field is nullable with a null default. Its identity methods cover all seven properties.
 */
package cz.pelvalin.flow.eef.client.prod

import app.search2.ValueBucket
import cz.pelvalin.flow.eef.client.enum_.AttrValueType
import kotlinx.serialization.Serializable

/**
 * This generated serializer is the one picked when the JSON valueType is ENUM.
 */
@Serializable
class EnumFilteringAttributeDTO(
    override val definition: ProdAttrDefinitionDTO? = null,
    override val name: String? = null,
    override val overrun: Boolean? = null,
    protected override val nameMin: String? = null,
    protected override val nameMax: String? = null,
    val valueType: AttrValueType? = null,
    val values: List<ValueBucket<String>>? = null,
) : FilteringAttributeDTO() {

    /**
     * The type check rejects subclasses of FilteringAttributeDTO other than this one, including
     * ones with equal field values. The remaining checks are null-tolerant == comparisons.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnumFilteringAttributeDTO) return false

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
     * Every property that equals compares also feeds the hash, with 0 for null. This keeps equal
     * objects hashing alike. A field added to the class must go into both methods.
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

    /**
     * nameMin and nameMax are protected, yet they still appear in this text.
     */
    override fun toString(): String {
        return "EnumFilteringAttributeDTO(definition=$definition, name=$name, overrun=$overrun, nameMin=$nameMin, nameMax=$nameMax, valueType=$valueType, values=$values)"
    }
}
