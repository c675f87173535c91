/*
 * Has the same shape as the string-valued attribute DTO, but each bucket holds a raw JsonElement,
 * so values of any JSON form can be carried without a typed decoder. Every parameter is optional
 * and defaults to null. Equality, hashing and toString are written by hand over the same seven
 * properties, giving value semantics.
 */
package cz.pelvalin.flow.eef.client.prod

import app.search2.ValueBucket
import cz.pelvalin.flow.eef.client.enum_.AttrValueType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("cz.pelvalin.flow.eef.client.prod.UnknownFilteringAttributeDTO")
public class UnknownFilteringAttributeDTO(
    override val definition: ProdAttrDefinitionDTO? = null,
    override val name: String? = null,
    override val overrun: Boolean? = null,
    override val nameMin: String? = null,
    override val nameMax: String? = null,
    public val valueType: AttrValueType? = null,
    public val values: List<ValueBucket<JsonElement>>? = null,
) : FilteringAttributeDTO() {
    /**
     * Checks the type first, then compares each property in turn and stops at the first mismatch.
     * Bucket values rely on JsonElement's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownFilteringAttributeDTO) return false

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
        // Starts from the definition's hash and multiplies by 31 before adding each later
        // property, with null counting as 0. For example, if only overrun is false (hash 1237),
        // the result is 1237 × 31⁴.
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
        return "UnknownFilteringAttributeDTO(definition=$definition, name=$name, overrun=$overrun, nameMin=$nameMin, nameMax=$nameMax, valueType=$valueType, values=$values)"
    }
}
