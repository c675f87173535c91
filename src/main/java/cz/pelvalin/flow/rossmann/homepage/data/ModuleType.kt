/*
 * Lists the nine kinds of homepage module as plain constants.
 */
package cz.pelvalin.flow.rossmann.homepage.data

enum class ModuleType {
    CUSTOMER,
    BANNER,
    GENERIC,
    APP_RATING,
    CLS,
    ORDERS,
    CATEGORIES,
    PRODUCTS,
    PRODUCTS_FROM_CATEGORY
}
