@file:JvmName("UrlDTOKt")

package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.JsonDeserializationContext as i_2
import com.google.gson.JsonDeserializer as j_2
import com.google.gson.JsonElement as k_2
import java.lang.reflect.Type

// Accepts either a plain string or an object holding the url under "value"
internal val adapter = object : j_2<UrlDTO> {
    override fun deserialize(json: k_2?, type: Type?, context: i_2?): UrlDTO? {
        // Null input yields null instead of throwing.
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
