/*
 * An order line with product, quantity and prices, plus availability taken from the product and
 * mutable selection and delivery state.
 */
package app.pricing

import app.checkout.QuantityLimits
import app.product3.Product

data class OrderItem(
        val id: String,
        val product: Product,
        val quantity: Int,
        val unitPrice: Float,
        val totalPrice: Float,
        val unitPriceWithoutVat: Float?,
        val discounts: List<Discount>,
) {
    /**
     * Only a known availability of 0 counts as unavailable: null gives true, 5 gives true, 0 gives
     * false.
     */
    val available = product.availability?.let {
        it != 0
    } ?: true
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    var selected: Boolean = false
    var deliveredQuantity: Int? = null

    fun toCartItem(): QuantityLimits {
        return QuantityLimits(quantity, product.cartMaxQuantity, product.availability)
    }
}
