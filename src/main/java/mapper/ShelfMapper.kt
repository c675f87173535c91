package mapper

import app.pricing.OrderItem
import app.product3.Category
import catalog.model.Shelf
import mapping.toProductItem

/**
 * One shelf per subcategory, then one for the category's own products (if it lists any); a shelf
 * has a next page while its pagination carries a continuation.
 */
fun mapProducts(category: Category, cartItems: List<OrderItem>): List<Shelf> {
    val shelves = category.subcategories.orEmpty().map { it.toShelf(cartItems) }
    return if (category.products.isEmpty()) shelves else shelves + category.toShelf(cartItems)
}

private fun Category.toShelf(cartItems: List<OrderItem>) =
    Shelf(erpId, name, products.map { it.toProductItem(cartItems) }, hasChild, pagination.continuation != null)
