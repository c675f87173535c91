/*
 * Extension functions that turn cart items into analytics payloads, with the currency fixed to
 * CZK.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import analytics.AnalyticsItem
import analytics.Cart
import analytics.ProductAnalytics
import cz.pelvalin.mobile.rossmann.products.domain.formatPrice
import model.CartItem
import kotlin.math.abs

/**
 * Each item maps to a ProductAnalytics, which goes into either a one-item add-to-cart Cart or a
 * whole-cart Cart whose value sums every item.
 */
fun CartItem.createProductAnalytics() = ProductAnalytics(
    id = this.product.id,
    name = this.product.name,
    category = this.product.code.formatPrice(this.product.variant),
    list = this.product.categories.filterNotNull().joinToString("/") { category -> category.name },
    brand = this.product.brand,
    price = this.amount ?: this.product.salePrice ?: this.product.price
)

/**
 * The value is amount times quantity, so amount 25 and quantity 2 give 50.0. Without an amount it
 * is the sale price regardless of quantity, and it is null if both are missing.
 */
fun CartItem.createAddToCartAnalytics(quantity: Long) = Cart(
    items = listOf(
        AnalyticsItem(
            product = this.createProductAnalytics(),
            quantity = quantity
        )
    ),
    currency = "CZK",
    value = (this.amount?.times(quantity)?.toDouble() ?: this.product.salePrice?.toDouble())?.let { abs(it) }
)

fun List<CartItem>.createCartAnalytics(): Cart {
    var price = 0.0
    return Cart(
        items = mapNotNull {
            // abs applies to each item's value before it is added, e.g. -30 then 10 gives 30, then
            // 40. Without an amount, the list price counts once whatever the quantity.
            price += abs(it.amount?.times(it.quantity)?.toDouble() ?: it.product.price.toDouble())
            AnalyticsItem(
                product = it.createProductAnalytics()
            )
        },
        currency = "CZK",
        value = price
    )
}
