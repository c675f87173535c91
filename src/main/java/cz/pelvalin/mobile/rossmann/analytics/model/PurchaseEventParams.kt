/*
 * Holds purchase event details: the cart fields plus tax, shipping and transaction id. Each
 * defaults to null, so callers set only what they have.
 */
package cz.pelvalin.mobile.rossmann.analytics.model

data class PurchaseEventParams(
    val items: List<Item.WithQuantity>? = null,
    val currency: String? = null,
    val value: Double? = null,
    val coupon: String? = null,
    val couponCode: String? = null,
    val shippingTier: String? = null,
    val storeId: String? = null,
    val paymentMethod: String? = null,
    val tax: Double? = null,
    val shipping: Double? = null,
    val transactionId: String? = null
)
