/*
 * Lists the e-commerce analytics events, each carrying an event name string in value.
 */
package cz.pelvalin.mobile.rossmann.analytics.model

/**
 * Each value is the lower-case form of the constant's name, for example ADD_TO_CART holds
 * add_to_cart, so name and value differ only in case.
 */
enum class EcomEvent(
    val value: String
) {
    VIEW_CART("view_cart"),
    BEGIN_CHECKOUT("begin_checkout"),
    ADD_SHIPPING_INFO("add_shipping_info"),
    PURCHASE("purchase"),
    PURCHASE_ATTEMPT("purchase_attempt"),
    VIEW_ITEM("view_item"),
    ADD_TO_CART("add_to_cart"),
    REMOVE_FROM_CART("remove_from_cart"),
    TRANSACTION_ERROR("transaction_error"),
    FILTER_IMPRESSION("filter_impression"),
    FILTER_TAP("filter_tap"),
    FILTER_APPLIED("filter_applied"),
    FILTER_CATEGORY("filter_category"),
    FILTER_SORT("filter_sort"),
    FILTER_PRICE("filter_price"),
    VIEW_ITEM_LIST("view_item_list"),
    SELECT_ITEM("select_item"),
    ADD_TO_WISHLIST("add_to_wishlist"),
    ADD_PAYMENT_INFO("add_payment_info")

}
