/*
 * Keeps a JSON object's fields as raw elements by name, so parameter sets of any shape can be
 * read; the nested serializer decodes the whole object and wraps it.
 */
package cz.pelvalin.mobile.rossmann.shopapi.common

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable(with = ParameterMapDTO.ParameterMapSerializer::class)
data class ParameterMapDTO(val map: Map<String, JsonElement>) {
    @OptIn(ExperimentalSerializationApi::class)
    class ParameterMapSerializer : KSerializer<ParameterMapDTO> {

        /**
         * Named after the serializer class, reusing the JsonElement descriptor since values are
         * arbitrary JSON.
         */
        override val descriptor: SerialDescriptor = SerialDescriptor(
            requireNotNull(ParameterMapSerializer::class.simpleName),
            JsonElement.serializer().descriptor
        )

        /**
         * A JsonObject already is a Map<String, JsonElement>, so it is stored as is; non-object
         * input fails here.
         */
        override fun deserialize(decoder: Decoder) = ParameterMapDTO(decoder.decodeSerializableValue(JsonObject.serializer()))
        override fun serialize(encoder: Encoder, value: ParameterMapDTO) = TODO("ParameterMapDTO serialization not supported. Only deserialization is provided")
    }
}
