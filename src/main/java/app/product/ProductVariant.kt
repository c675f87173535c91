package app.product

/**
 * One variant of a product on its detail: [text] is the variant's alternative title (e.g. a shade),
 * [colorCode] its colour, [selected] true for the variant the detail shows.
 */
data class ProductVariant(
    val id: String,
    val erpId: String,
    val text: String?,
    val colorCode: String?,
    val selected: Boolean,
) {
    val isSelected: Boolean get() = selected
}
