/*
 * Looks up a filter attribute by name from one snapshot of the observed filter data. If that
 * cached entry is missing or incomplete, it is fetched through the page fetcher instead.
 */
package cz.pelvalin.mobile.rossmann.products.filter.domain

import filter.Attribute
import filter.FilterData
import kotlinx.coroutines.flow.first
import app.listing.ItemsObserver
import app.listing.PageFetcher
import app.util.AsyncResult

class GetFilterDetail(
    private val observeFilterData: ItemsObserver,
    private val loadCompleteFilter: PageFetcher
) {

    suspend operator fun invoke(filterName: String): AsyncResult<Attribute<*>?> {
        // Suspends until the flow emits once, takes that value and stops collecting, so later
        // updates are ignored.
        val filterData: FilterData? = observeFilterData.observeItems().first()
        val filterDetail = filterData?.filterDescription?.filters?.find { it.name == filterName }

        // Use the cached filter only when it is already complete, otherwise load it in full
        return if (filterDetail?.isComplete == true) {
            AsyncResult.success(filterDetail)
        } else {
            loadCompleteFilter.loadNextPage(filterName)
        }
    }

}
