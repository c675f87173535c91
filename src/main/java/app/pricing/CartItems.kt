/*
 * Lookups over a cart's physical order items; each returns null when the cart has no order or no
 * item matches.
 */
package app.pricing

/**
 * Returns the first item whose product id matches, so a product listed twice yields only its
 * earliest line.
 */
internal fun Cart.findByProductId(productId: String): OrderItem? {
    return this.getOrderItems()?.find { it.product.id == productId }
}

internal fun Cart.findByOrderItemId(orderItemId: String): OrderItem? {
    return this.getOrderItems()?.firstOrNull { it.id == orderItemId }
}

internal fun Cart.getOrderItems(): List<OrderItem>? {
    return this.order?.physicalItems
}
