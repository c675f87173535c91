/*
 * Cart regions a consistency check may validate, with ALL listed as its own constant.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

enum class CartConsistencyRegionDTO {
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
