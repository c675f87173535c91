/*
 * Two orders for listing stores: by name, or by distance.
 */
package cz.pelvalin.mobile.rossmann.club.models

enum class StoresSortType {
    ALPHABETICALLY,
    DISTANCE_FROM_USER
}
