/*
 * Converts an order item DTO into the app's OrderItem, including its nested product and discounts.
 */
package app.order.mapper

import app.pricing.OrderItem
import app.product.mapping.toProduct
import app.productfields.getVatExclusive
import cz.pelvalin.mobile.rossmann.shopapi.order.OrderItemDTO

fun OrderItemDTO.toOrderItem(): OrderItem {
    // A missing unit or total price becomes 0f and absent discounts become an empty list, so the
    // item always has non-null prices and discounts.
    return OrderItem(
        id = itemId,
        product = product.toProduct(),
        quantity = quantity,
        unitPrice = unitPrice.total?.toFloat() ?: 0f,
        totalPrice = priceTotal.total?.toFloat() ?: 0f,
        unitPriceWithoutVat = unitPrice.getVatExclusive(),
        discounts = discounts?.map { it.toAppliedDiscount() } ?: emptyList(),
    )
}
