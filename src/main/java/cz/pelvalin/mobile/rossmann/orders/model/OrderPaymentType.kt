/*
 * The three kinds of payment an order can use: online, deferred or coupon.
 */
package cz.pelvalin.mobile.rossmann.orders.model

enum class OrderPaymentType {
    ONLINE, DEFERRED, COUPON;
}
