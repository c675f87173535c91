/*
 * Represents one filtering attribute whose values are string buckets, as a serializable DTO. It
 * keeps the fields inherited from FilteringAttributeDTO and adds a value type and a bucket list.
 * Every parameter defaults to null, so decoding accepts absent keys. Equality, hashing and text
 * form are written by hand over the same seven properties.
 */
package cz.pelvalin.flow.eef.client.prod

import app.search2.ValueBucket
import cz.pelvalin.flow.eef.client.enum_.AttrValueType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cz.pelvalin.flow.eef.client.prod.StringFilteringAttributeDTO")
public class StringFilteringAttributeDTO(
    override val definition: ProdAttrDefinitionDTO? = null,
    override val name: String? = null,
    override val overrun: Boolean? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    public val valueType: AttrValueType? = null,
    public val values: List<ValueBucket<String>>? = null,
) : FilteringAttributeDTO() {
    /**
     * Two instances are equal only when all seven properties match: null matches only null, and
     * the bucket lists are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringFilteringAttributeDTO) return false

        if (definition != other.definition) return false
        if (name != other.name) return false
        if (overrun != other.overrun) return false
        if (nameMin != other.nameMin) return false
        if (nameMax != other.nameMax) return false
        if (valueType != other.valueType) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same seven properties as equals, using multiplier 31 and counting null as 0,
        // so equal objects always hash equally. An instance with every property null hashes to 0.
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
        return "StringFilteringAttributeDTO(definition=$definition, name=$name, overrun=$overrun, nameMin=$nameMin, nameMax=$nameMax, valueType=$valueType, values=$values)"
    }
}
