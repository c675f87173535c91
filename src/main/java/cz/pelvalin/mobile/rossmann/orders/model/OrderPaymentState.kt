/*
 * Payment states, each with a distinct priority from 1 to 8; only PAID and RESERVED count as
 * settled.
 */
package cz.pelvalin.mobile.rossmann.orders.model

enum class OrderPaymentState(val priority: Int) {
    UNSETTLED(3),
    WITHDRAWAL(4),
    PAID(1),
    CANCELLED(8),
    EXCESS(7),
    FIXED(6),
    APPLIED(5),
    RESERVED(2),

    ;

    val isSettled get() = this == PAID || this == RESERVED
}
