/*
 * Lists the parts of a cart order that can be referred to separately, plus ALL.
 */
package cz.pelvalin.mobile.rossmann.orders.model

enum class CartConsistencyRegion {
    ORDER_ITEMS,
    ORDER_DELIVERY,
    ORDER_PAYMENT,
    CONTACTS,
    BILLING_ADDRESS,
    DELIVERY_ADDRESS,
    PERSONAL_DATA,
    AGREEMENTS,
    ALL,
}
