/*
 * Re-adds the products of a past order to the cart, then turns the cart response into a
 * three-state outcome for the caller.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.domain

import app.pricing.OrderItem
import app.pricing.ProductWithQuantity
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.model.Order

class BuyAgain(
    private val insertProductsToCart: InsertProductsToCart
) {

    suspend fun buyAgain(order: Order): Result {
        val products = order.items.mapOrderItems()
        // A success whose messages report invalid items inserted becomes WARNING, Error and
        // Failure both become ERROR, and any other response counts as SUCCESS.
        return when (val response = insertProductsToCart.invoke(products)) {
            is AsyncResult.Success -> when (
                response.data.messages.any { it.messageCode == "INVALID_ITEMS_ARE_INSERTED_TO_THE_CART" }
            ) {
                true -> Result.WARNING
                false -> Result.SUCCESS
            }
            is AsyncResult.Error -> Result.ERROR
            is AsyncResult.Failure -> Result.ERROR
            else -> Result.SUCCESS
        }
    }

    /**
     * Keeps only each item's product id and quantity.
     */
    private fun List<OrderItem>.mapOrderItems() =
        map { ProductWithQuantity(it.product.id, it.quantity) }

    enum class Result { SUCCESS, WARNING, ERROR }

}
