/*
 * A catalog shelf's products, plus flags for child shelves and a next page.
 */
package catalog.model

data class Shelf(
    val erpId: String,
    val name: String,
    val products: List<ProductItem>,
    val hasChild: Boolean,
    val hasNextPage: Boolean
)
