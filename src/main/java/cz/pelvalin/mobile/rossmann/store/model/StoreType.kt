package cz.pelvalin.mobile.rossmann.store.model

/**
 * Defines store type.
 */
enum class StoreType {
    /**
     * Declaration order fixes ordinals, so reordering changes ordinal values and compareTo
     * results.
     */
    SHOP, DEPOT, ESHOP, PICKUP
}
