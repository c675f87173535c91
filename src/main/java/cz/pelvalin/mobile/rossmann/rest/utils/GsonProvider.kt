/*
 * Builds Gson configuration that reads and writes StringId as a plain JSON string and reads
 * StringCode from a string. It then lets each supplied extension adjust the same builder.
 * Separately, it exposes a Gson instance that is resolved from Koin on first access.
 */
package cz.pelvalin.mobile.rossmann.rest.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import extension.Extension
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import types.StringCode
import types.StringId
import java.lang.reflect.Type

/**
 * Provides the [Gson] instance from Koin and a [GsonBuilder] with our type adapters and extensions.
 */
object GsonProvider : KoinComponent {
    /**
     * Gson instance resolved lazily from Koin.
     */
    val gson: Gson by inject()

    fun createGson(extensions: List<Extension>): GsonBuilder {
        val config = GsonBuilder()

        // The null check in deserializeValue means a missing element maps to null.
        config.registerTypeAdapter(StringId::class.java, JsonDeserializer<StringId> { json, type, context ->
            deserializeValue(json, type, context)
        })
        // This is the write side for the same type, so a StringId round-trips through its string
        // form.
        config.registerTypeAdapter(StringId::class.java, JsonSerializer<StringId> { src, type, context ->
            serializeValue(src, type, context)
        })

        config.registerTypeAdapter(StringCode::class.java, JsonDeserializer<StringCode> { json, type, context ->
            deserializeOtherValue(json, type, context)
        })

        // Extensions run after the built-in adapters and may add further adapters or settings.
        extensions.forEach { it.install(config) }

        // This returns the builder unbuilt, so the caller must call create() to obtain a Gson.
        return config
    }

    /**
     * This reads the element as a string and passes it to StringId.parse. A null element returns
     * null without parsing. The type and context arguments are unused, hence the suppression.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun deserializeValue(
        json: JsonElement?,
        type: Type,
        context: JsonDeserializationContext,
    ): StringId? =
        json?.let { StringId.parse(it.asString) }

    /**
     * This writes toString() of the id as a JSON string primitive.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun serializeValue(
        value: StringId,
        type: Type,
        context: JsonSerializationContext,
    ): JsonElement =
        JsonPrimitive(value.toString())

    /**
     * This matches deserializeValue for StringCode. No serializer is registered for StringCode
     * here, so writing it falls to Gson's defaults unless an extension adds one.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun deserializeOtherValue(
        json: JsonElement?,
        type: Type,
        context: JsonDeserializationContext,
    ): StringCode? =
        json?.let { StringCode.parse(it.asString) }
}
