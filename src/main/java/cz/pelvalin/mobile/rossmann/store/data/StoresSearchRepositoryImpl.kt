/*
 * Keeps a paged list of stores found by a fulltext search. searchStores sends the first request
 * and replaces the shared state with its hits, the request parameters and the continuation token.
 * loadNextPage then reuses those stored parameters with the stored continuation to fetch the
 * following page and appends its hits. The state flow is the only shared state, and itemsPager
 * exposes its accumulated list. searchStores has to run first, otherwise loadNextPage requests
 * with the parameters of the default listing.
 */
package cz.pelvalin.mobile.rossmann.store.data

import api.FulltextApi
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchInputDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.StoreSearchHitDTO
import entity.EshopEntityType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.store2.toStoreModel
import store3.StoreInfo
import data.loaders.ItemListRepository
import app.util.AsyncResult
import app.util.PartialList

class StoresSearchRepositoryImpl(
    private val deliveryServiceIds: List<String>,
    private val api: FulltextApi,
    private val dispatcher: CoroutineDispatcher
) : ItemListRepository {

    /**
     * Holds the accumulated stores, the parameters of the last search and the continuation for the
     * next page; it is always replaced with a new listing, never changed in place, which the
     * compareAndSet calls below depend on.
     */
    private val state = MutableStateFlow(StoresRepositoryImpl.StoreListingWithContinuation())
    override val itemsPager: Flow<PartialList<StoreInfo>> = state.map { it.stores }

    override suspend fun loadNextPage(): AsyncResult<PartialList<StoreInfo>> = withContext(dispatcher) {
        // A MutableStateFlow always has exactly one value in its replay cache, so this reads the
        // current listing.
        val listing = state.replayCache[0]
        val result = requestPage(listing)
        when (result) {
            is AsyncResult.Success -> {
                // The continuation the page was requested with is passed along so parseHits can
                // tell whether the server moved forward.
                val (hits, continuation) = parseHits(result.data, listing.continuation)
                // Appends only if the state is still the listing this page was requested from; if
                // searchStores emitted a new listing meanwhile, the page is not merged but is
                // still returned to the caller.
                state.compareAndSet(
                    listing,
                    listing.copy(
                        stores = PartialList(listing.stores.data + hits),
                        continuation = continuation
                    )
                )
                // The returned list holds only this page's hits and is marked complete when no
                // further continuation exists.
                AsyncResult.success(PartialList(hits, continuation == null))
            }
            is AsyncResult.Failure -> {
                // A Failure can still carry response data, which is merged into the state exactly
                // like a successful page.
                val data = result.data
                if (data != null) {
                    val (hits, continuation) = parseHits(data, listing.continuation)
                    state.compareAndSet(
                        listing,
                        listing.copy(
                            stores = PartialList(listing.stores.data + hits),
                            continuation = continuation
                        )
                    )
                    AsyncResult.failure(result.message, PartialList(hits, continuation == null))
                } else {
                    AsyncResult.failure(result.message, null)
                }
            }
            is AsyncResult.Error -> {
                // An Error is handled the same way: any carried data is appended and returned
                // alongside the throwable.
                val data = result.data
                if (data != null) {
                    val (hits, continuation) = parseHits(data, listing.continuation)
                    state.compareAndSet(
                        listing,
                        listing.copy(
                            stores = PartialList(listing.stores.data + hits),
                            continuation = continuation
                        )
                    )
                    AsyncResult.error(result.throwable, PartialList(hits, continuation == null))
                } else {
                    AsyncResult.error(result.throwable, null)
                }
            }
        }
    }

    override suspend fun searchStores(
        query: String?,
        geoHash: String?,
        cartAuthToken: String,
        paginationLimit: Int?
    ): AsyncResult<PartialList<StoreInfo>> = withContext(dispatcher) {
        // Sorting is fixed here and saved in the request parameters, so later pages keep the same
        // order.
        val sortingOption = SortingOption.RELEVANCE
        val result = api.fulltext(
            SearchInputDTO(
                query = query ?: "",
                types = listOf(EshopEntityType.store),
                filter = FilterParametersDTO(
                    pagination = PaginationParametersDTO(paginationLimit),
                    sorting = sortingOption.name,
                    parameters = mapOf("deliveryId" to deliveryServiceIds)
                )
            ),
            null,
            cartAuthToken,
            geoHash
        )
        // Hits are read from the result whatever its outcome; with no value the list is empty.
        val response = result.value
        val hits = response?.result?.mapNotNull {
            (it as? StoreSearchHitDTO)?.entity?.let { s -> s.toStoreModel() }
        } ?: listOf()
        // A null continuation marks the list complete, for example when every matching store fits
        // in the first page.
        val continuation = response?.filterParameters?.pagination?.continuation
        val items = PartialList(hits, continuation == null)
        // Emits unconditionally, discarding all pages loaded for an earlier query.
        state.emit(
            StoresRepositoryImpl.StoreListingWithContinuation(
                items,
                StoresRepositoryImpl.RequestParameters(
                    deliveryServiceIds, query, geoHash,
                    sortingOption, cartAuthToken, paginationLimit
                ),
                continuation
            )
        )
        // Failure and Error return the items only when the result carried data, although the state
        // above was updated either way.
        when (result) {
            is AsyncResult.Success -> AsyncResult.success(items)
            is AsyncResult.Failure -> AsyncResult.failure(
                message = result.message,
                value = if (result.data != null) items else null
            )
            is AsyncResult.Error   -> AsyncResult.error(
                throwable = result.throwable,
                value = if (result.data != null) items else null
            )
        }
    }

    /**
     * Rebuilds the first request from the stored parameters and adds the stored continuation so
     * the server returns the next page.
     */
    private suspend fun requestPage(listing: StoresRepositoryImpl.StoreListingWithContinuation) = api.fulltext(
        SearchInputDTO(
            query = listing.requestParameters.query ?: "",
            types = listOf(EshopEntityType.store),
            filter = FilterParametersDTO(
                pagination = PaginationParametersDTO(listing.requestParameters.paginationLimit, continuation = listing.continuation),
                sorting = listing.requestParameters.sorting?.name,
                parameters = mapOf("deliveryId" to listing.requestParameters.deliveryServiceIds)
            )
        ),
        null,
        listing.requestParameters.cartAuthToken,
        listing.requestParameters.geoHash
    )

    // Hits are only taken when the continuation moved on; the next continuation is null once it repeats.
    private fun parseHits(
        response: FulltextResultDTO<SearchHitDTO>,
        continuation: String?
    ): Pair<List<StoreInfo>, String?> {
        val nextContinuation = response.filterParameters?.pagination?.continuation
        val listPart = if (continuation != nextContinuation) {
            response.result?.mapNotNull {
                (it as? StoreSearchHitDTO)?.entity?.let { station -> station.toStoreModel() }
            } ?: emptyList()
        } else {
            emptyList()
        }
        // For example, sent with "a" and answered with "b": the hits are kept and "b" is returned;
        // answered with "a" again: no hits and null, so the page reports complete and paging
        // stops.
        return listPart to (if (continuation != nextContinuation) nextContinuation else null)
    }
}
