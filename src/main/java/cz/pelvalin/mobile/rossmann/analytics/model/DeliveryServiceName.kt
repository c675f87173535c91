package cz.pelvalin.mobile.rossmann.analytics.model

/**
 * Specifies delivery service.
 */
enum class DeliveryServiceName {
    /**
     * Renaming a constant changes name(), and reordering changes ordinal().
     */
    STORE,
    HOME,
    ZASILKOVNA
}
