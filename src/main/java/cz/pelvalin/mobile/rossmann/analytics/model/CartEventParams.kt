/*
 * Holds cart event details; every field defaults to null, so callers set only the ones they know.
 */
package cz.pelvalin.mobile.rossmann.analytics.model

data class CartEventParams(
    val items: List<Item.WithQuantity>? = null,
    val currency: String? = null,
    val value: Double? = null,
    val coupon: String? = null,
    val couponCode: String? = null,
    val shippingTier: String? = null,
    val storeId: String? = null,
    val paymentMethod: String? = null
)
