/*
 * Category source: either loaded Category objects or a list of erpIds.
 */
package app.home

import app.product3.Category

sealed class CategoriesSource {
    data class Categories(val categories: List<Category>) : CategoriesSource()

    data class CategoryIds(val erpIds: List<String>) : CategoriesSource()
}
