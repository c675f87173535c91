/*
 * Wraps a kotlinx JsonObject and offers typed lookups by key that return null instead of throwing
 * when the key is missing or the value has another shape. The nested serializer reads and writes
 * the bare JSON object, so the wrapper adds no layer to the JSON text. Nested objects come back
 * wrapped, and equality and hash follow the JSON content.
 */
package app.dto2

import kotlinx.datetime.Instant as DateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer as DateTimeSerializer
import cz.pelvalin.flow.eef.client.serialization.SerializationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The constructor is private, so instances arise only from deserialization or getObject.
 */
@Serializable(with = JsonObjectWrapper.JsonObjectWrapperSerializer::class)
class JsonObjectWrapper private constructor(private val jsonObject: JsonObject) {

    internal object JsonObjectWrapperSerializer : KSerializer<JsonObjectWrapper> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun deserialize(decoder: Decoder): JsonObjectWrapper {
            val jsonObject = decoder.decodeSerializableValue(JsonObject.serializer())
            return JsonObjectWrapper(jsonObject)
        }

        override fun serialize(encoder: Encoder, value: JsonObjectWrapper) {
            encoder.encodeSerializableValue(JsonObject.serializer(), value.jsonObject)
        }
    }

    /**
     * Numeric and boolean getters parse the primitive's content, so a quoted "42" also yields 42;
     * unparseable content, including JsonNull, gives null.
     */
    fun getLong(key: String): Long? = jsonObject[key]?.asJsonPrimitive()?.longOrNull

    fun getDouble(key: String): Double? = jsonObject[key]?.asJsonPrimitive()?.doubleOrNull

    fun getFloat(key: String): Float? = jsonObject[key]?.asJsonPrimitive()?.floatOrNull

    /**
     * A value outside Int range, such as 3000000000, gives null.
     */
    fun getInt(key: String): Int? = jsonObject[key]?.asJsonPrimitive()?.intOrNull

    fun getBoolean(key: String): Boolean? = jsonObject[key]?.asJsonPrimitive()?.booleanOrNull

    /**
     * Only quoted JSON strings qualify: a number 5 or JsonNull yields null here, unlike the
     * numeric getters.
     */
    fun getString(key: String): String? = jsonObject[key]?.asJsonPrimitive()?.takeIf { it.isString }?.content

    /** The strings of an array value; null when the key is absent or the value is not an array. */
    fun getStringList(key: String): List<String>? = (jsonObject[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

    /**
     * A present but non-object value yields null, as does a missing key.
     */
    fun getObject(key: String): JsonObjectWrapper? = jsonObject[key]
        ?.asJsonObject()
        ?.let {
            JsonObjectWrapper(it)
        }

    /**
     * Decodes the value as an ISO-8601 instant with the shared Json; any failure, such as a
     * malformed or non-string value, is caught and returns null like a missing key.
     */
    fun decode(key: String): DateTime? =
        try {
            jsonObject[key]?.let {
                SerializationConfig.json.decodeFromJsonElement(DateTimeSerializer, it)
            }
        } catch (_: Exception) {
            null
        }

    override fun hashCode(): Int = jsonObject.hashCode()

    /**
     * Compares by the wrapped JSON content, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonObjectWrapper) return false

        if (jsonObject != other.jsonObject) return false

        return true
    }
}
