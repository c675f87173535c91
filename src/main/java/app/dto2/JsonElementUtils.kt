/*
 * Safe casts from JsonElement that return null on a kind mismatch; JsonNull is a JsonPrimitive in
 * kotlinx.serialization, so asJsonPrimitive returns it.
 */
package app.dto2

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private fun JsonElement.asJsonObjectOrNull(): JsonObject? = this as? JsonObject
private fun JsonElement.asJsonPrimitiveOrNull(): JsonPrimitive? = this as? JsonPrimitive

fun JsonElement.asJsonObject(): JsonObject? = asJsonObjectOrNull()

fun JsonElement.asJsonPrimitive(): JsonPrimitive? = asJsonPrimitiveOrNull()
