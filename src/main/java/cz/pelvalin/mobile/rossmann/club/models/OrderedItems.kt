/*
 * Pairs a nullable list from the JSON key "items" with an order number.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class OrderedItems<T>(
    @SerializedName("order") val order: Int,
    @SerializedName("items") val items: List<T>?
)
