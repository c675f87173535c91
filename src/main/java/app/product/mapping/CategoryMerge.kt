/*
 * Appends a loaded page of products to a category, or to its matching subcategory, taking the
 * page's pagination.
 */
package app.product.mapping

import app.product3.Category

infix fun Category.merge(page: Category): Category {
    require(this.erpId == page.erpId)
    return copy(products = products + page.products, pagination = page.pagination)
}
fun Category.mergeSubCategory(page: Category): Category {
    val list = subcategories
    val index = list?.indexOfFirst { it.erpId == page.erpId }
    val category = list?.getOrNull(index ?: -1)?.let {
        list.toMutableList().apply {
            set(index!!, it merge page)
        }
    }
    // Throws IllegalStateException if subcategories is null or no child has the page's erpId.
    return category?.let { copy(subcategories = it) } ?: error("Sub-category not found ${page.erpId}")
}
