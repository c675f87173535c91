/*
 * Loads the category tree for the store chosen for availability by resolving that store id first
 * and passing it to the repository search, whose AsyncResult is returned unchanged.
 */
package cz.pelvalin.mobile.rossmann.products.overview.domain.usecase

import app.product2.ProductSearchApi
import app.product3.Category
import cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase.GetStoreIdForAvailability
import app.util.AsyncResult

/**
 * UseCase for loading the Categories Tree for the store selected for availability
 */

class GetCategoriesTree(
        private val repository: ProductSearchApi,
        private val getStoreIdForAvailability: GetStoreIdForAvailability
) {

    suspend operator fun invoke(): AsyncResult<List<Category>> {
        val storeId = getStoreIdForAvailability()
        return repository.search(storeId)
    }
}
