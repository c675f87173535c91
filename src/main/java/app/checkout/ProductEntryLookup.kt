/*
 * Finds the current cart's item with the given product id and converts it with toCartItem, or
 * returns null.
 */
package app.checkout

class ProductEntryLookup(private val currentCart: GetCurrentCartUseCase) {
    operator fun invoke(productId: String): QuantityLimits? {
        return currentCart()
            ?.order
            ?.items
            ?.find { it.product.id == productId }
            ?.toCartItem()
    }
}
