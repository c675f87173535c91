package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * A null items list stays null when mapped; it does not become an empty list.
 */
data class OrderedItems<T>(
    @c_2("order") val order: Int,
    @c_2("items") val items: List<T>?
)
