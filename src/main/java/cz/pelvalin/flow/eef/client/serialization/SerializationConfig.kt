package cz.pelvalin.flow.eef.client.serialization

import kotlinx.serialization.json.Json

object SerializationConfig {
    // Shared Json instance used by the client, with three builder flags switched on
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }
}
