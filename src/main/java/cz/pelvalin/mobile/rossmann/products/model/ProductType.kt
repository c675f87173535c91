/*
 * Separates service products from physical goods.
 */
package cz.pelvalin.mobile.rossmann.products.model

enum class ProductType {
    SERVICE, PHYSICAL
}
