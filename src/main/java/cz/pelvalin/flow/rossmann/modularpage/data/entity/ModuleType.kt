/*
 * Lists the kinds of modules a modular page can hold.
 */
package cz.pelvalin.flow.rossmann.modularpage.data.entity

enum class ModuleType {

    CUSTOMER,
    BANNER,
    GENERIC,
    APP_RATING,
    CLS,

    PROMOTIONS,
    CATEGORIES,
    CATEGORIES_GRID,

    ORDERS,

    PRODUCTS,
    PRODUCTS_FROM_CATEGORY,
    PRODUCERS
}
