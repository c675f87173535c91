/*
 * Serializable payment states, each with a distinct priority from 1 to 8 that does not follow
 * declaration order.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
enum class OrderPaymentState(val priority: Int) {
    UNSETTLED(3),
    WITHDRAWAL(4),
    PAID(1),
    CANCELLED(8),
    EXCESS(7),
    FIXED(6),
    APPLIED(5),
    RESERVED(2);
}
