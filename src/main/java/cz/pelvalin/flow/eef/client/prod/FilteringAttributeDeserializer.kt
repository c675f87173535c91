/*
 * Turns a JSON object into the matching FilteringAttributeDTO subclass. It reads only its
 * valueType field to choose a serializer. kotlinx.serialization then decodes the whole element
 * with that choice.
 */
package cz.pelvalin.flow.eef.client.prod

import cz.pelvalin.flow.eef.client.enum_.AttrValueType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object FilteringAttributeDeserializer : JsonContentPolymorphicSerializer<FilteringAttributeDTO>(
    FilteringAttributeDTO::class
) {
    // Picks the concrete DTO by "valueType"; a missing or unrecognised type falls back to the default DTO.
    override fun selectDeserializer(element: JsonElement): KSerializer<out FilteringAttributeDTO> {
        // jsonObject throws for arrays and primitives, so these fail rather than fall back.
        val obj = element.jsonObject
        // A JSON null yields content "null". That matches no constant and ends as the unknown DTO.
        val valueTypeStr = obj["valueType"]?.jsonPrimitive?.content
        val valueType = valueTypeStr?.let {
            // valueOf needs the exact constant name, so "num" in lower case becomes null here.
            try { AttrValueType.valueOf(it) } catch (_: IllegalArgumentException) { null }
        }
        // The when must cover every constant plus null, so a new AttrValueType will not compile
        // until it is mapped.
        return when (valueType) {
            AttrValueType.STRING -> StringFilteringAttributeDTO.serializer()
            AttrValueType.INT -> IntFilteringAttributeDTO.serializer()
            AttrValueType.NUM -> DoubleFilteringAttributeDTO.serializer()
            AttrValueType.BOOL -> BoolFilteringAttributeDTO.serializer()
            AttrValueType.ENUM -> EnumFilteringAttributeDTO.serializer()
            AttrValueType.MULTI -> MultiFilteringAttributeDTO.serializer()
            null -> UnknownFilteringAttributeDTO.serializer()
        }
    }
}
