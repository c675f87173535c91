/*
 * Fills the preview source for a subcategory. When the currently selected category already matches
 * the request, it is saved into the preview source; otherwise the preview source fetches the data
 * anew.
 */
package cz.pelvalin.mobile.rossmann.products.domain

import filter.FilterParameters
import filter.sameFilters
import kotlinx.coroutines.flow.first
import app.product2.ProductLocalSource
import app.product2.ProductSource
import app.product2.findByErpId

class InitializePreviewRepositoryFromSubCategory(
    private val productRepository: ProductSource?,
    private val categoryPreviewRepository: ProductLocalSource
) {
    suspend operator fun invoke(filterParameters: FilterParameters, country: String?) {
        val selected = productRepository?.observeSelected()?.first()
        val filters = selected?.appliedFilterParameters
        // Within the selected value, this finds the entry whose ERP id equals the preview source's
        // store id.
        val selectedCategory = productRepository?.observeSelected()?.first()?.findByErpId(categoryPreviewRepository.getStoreId())
        // The function fetches when there is no product source, no entry is found, the country
        // differs (for example "cz" against a source in "sk"), no filters were applied, or the
        // filters differ. Only when all of these checks pass is the selected entry saved, with its
        // filters kept.
        when {
            productRepository == null ||
                    selectedCategory == null ||
                    country != productRepository.country ||
                    filters == null ||
                    !filterParameters.sameFilters(filters) -> {
                categoryPreviewRepository.fetchProduct(filterParameters, country)
            }
            else -> categoryPreviewRepository.saveProduct(
                selectedCategory.copy(appliedFilterParameters = filters), country
            )
        }
    }
}
