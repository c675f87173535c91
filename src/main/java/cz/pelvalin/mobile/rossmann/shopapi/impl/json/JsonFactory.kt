/*
 * Builds the shop API Json, skipping unknown keys and coercing nulls and unknown enum values to
 * property defaults.
 */
package cz.pelvalin.mobile.rossmann.shopapi.impl.json

import kotlinx.serialization.json.Json

fun createShopApiJson() = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
}
