/*
 * Pairs a product identifier with a quantity that defaults to one.
 */
package app.pricing

data class ProductWithQuantity(val productId: String, val quantity: Int = 1)
