/*
 * Runs a fulltext search limited to the store used for availability. Each call resolves the store
 * id and forwards it as pickupCpaId, with the query, flag and filters passed through unchanged.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.domain

import bd.SearchFulltext
import bd.SearchResultState
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.GetStoreIdForAvailability
import me.FilterParameters
import result.ApiResult

class SearchFulltextForCurrentStore(
        private val getStoreIdForAvailability: GetStoreIdForAvailability,
        private val searchFulltext: SearchFulltext
) {

    /**
     * The store id is fetched on every invocation rather than cached, so a change of store applies
     * to the next search.
     */
    suspend operator fun invoke(query: String, onlyPrimaryPartyProduct: Boolean, filters: FilterParameters): ApiResult<SearchResultState> =
            searchFulltext(
                    query = query,
                    onlyPrimaryPartyProduct = onlyPrimaryPartyProduct,
                    filters = filters,
                    pickupCpaId = getStoreIdForAvailability()
            )

}
