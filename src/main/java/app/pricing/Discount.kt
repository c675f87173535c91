/*
 * A discount on an order item, with nullable description and amount used.
 */
package app.pricing

data class Discount(
        val description: String?,
        val discountUsed: Float?,
        val parameters: Parameters,
)
