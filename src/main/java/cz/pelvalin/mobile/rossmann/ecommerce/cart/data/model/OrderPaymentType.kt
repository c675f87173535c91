/*
 * Lists the three payment types an order can have, serialized by kotlinx.serialization under their
 * constant names.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
enum class OrderPaymentType {
    ONLINE, DEFERRED, COUPON
}
