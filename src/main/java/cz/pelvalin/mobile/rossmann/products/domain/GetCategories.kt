/*
 * Returns the categories fetched for the given ids, or an empty list when the response value is
 * null.
 */
package cz.pelvalin.mobile.rossmann.products.domain

import app.product3.Category
import app.product2.ProductApi

class GetCategories(
    private val repository: ProductApi
) {
    suspend operator fun invoke(ids: List<String>): List<Category> =
        repository.fetchProductsByIds(ids).value.orEmpty()
}
