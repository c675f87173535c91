/*
 * Loads the category tree for the store used for availability. It first resolves that store id,
 * then asks the repository for that store's categories and returns the repository's ApiResult
 * unchanged.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.domain.usecase

import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.GetStoreIdForAvailability
import ie.ProductRepository
import re.Category
import result.ApiResult

class GetCategoriesTree(
    private val repository: ProductRepository,
    private val getStoreIdForAvailability: GetStoreIdForAvailability
) {

    suspend operator fun invoke(): ApiResult<List<Category>> {
        val storeId = getStoreIdForAvailability()
        return repository.getCategories(storeId)
    }
}
