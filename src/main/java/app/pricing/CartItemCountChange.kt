/*
 * Pairs a cart item count with a trend value.
 */
package app.pricing

data class CartItemCountChange(
    val itemCount: Int,
    val trend: Int,
)
