package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * The single item is read from the "items" key, the same key OrderedItems uses; it may be null.
 */
data class OrderedItem<T>(
    @c_2("order") val order: Int,
    @c_2("items") val item: T?
)
