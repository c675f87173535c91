/*
 * Holds a Gson deserializer that builds a UrlDTO from two JSON shapes, and fixes the name of the
 * generated Java class.
 */
@file:JvmName("UrlDTOKt")

package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

// Accepts either a plain string or an object holding the url under "value"
internal val adapter = object : JsonDeserializer<UrlDTO> {
    // A numeric primitive such as 42 becomes the url 42, while arrays, JSON null and objects
    // without a value key all give null.
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): UrlDTO? {
        if (json == null) return null
        return if (json.isJsonPrimitive) {
            json.asString?.let { UrlDTO(it) }
        } else if (json.isJsonObject) {
            json.asJsonObject.get("value")?.asString?.let { UrlDTO(it) }
        } else {
            null
        }
    }
}
