/*
 * Adds the current availability store id to every fulltext search by asking
 * GetStoreIdForAvailability for it and passing it, with the query, strict flag and filters, to
 * SearchFulltext.execute, whose AsyncResult is returned unchanged.
 */
package cz.pelvalin.mobile.rossmann.products.search.domain

import cz.pelvalin.mobile.rossmann.products.delivery.select.domain.usecase.GetStoreIdForAvailability
import filter.FilterParameters
import app.search.domain.FulltextSearchResult
import app.search.domain.SearchFulltext
import app.util.AsyncResult

class SearchFulltextForCurrentStore(
    private val getStoreIdForAvailability: GetStoreIdForAvailability,
    private val searchFulltext: SearchFulltext
) {
    // Runs the fulltext search for the store used to resolve availability.
    suspend operator fun invoke(
        query: String,
        strict: Boolean,
        filterParameters: FilterParameters
    ): AsyncResult<FulltextSearchResult> =
        searchFulltext.execute(query, strict, filterParameters, getStoreIdForAvailability.invoke())
}
