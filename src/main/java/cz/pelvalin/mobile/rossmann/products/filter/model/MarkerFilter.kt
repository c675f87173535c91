/*
 * Extension queries over a marker list that select markers by subclass and, for flags, by enum
 * type.
 */
package cz.pelvalin.mobile.rossmann.products.filter.model

fun List<Marker>.hasRossmanekPriceFlag() = filterIsInstance<Marker.Flag>().any { it.type == Marker.Flag.Type.ROSSMANEK_PRICE }

fun List<Marker>.findActionDescription() = filterIsInstance<Marker.Action>().firstOrNull {
    it.description != null
}?.description

/**
 * The result lists NEW_PRODUCT flags in their original order, followed by every Standard marker.
 */
fun List<Marker>.newProductMarkers(): List<Marker> = filter {
    it is Marker.Flag && it.type == Marker.Flag.Type.NEW_PRODUCT
} + filterIsInstance<Marker.Standard>()
